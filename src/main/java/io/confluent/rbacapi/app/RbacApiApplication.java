package io.confluent.rbacapi.app;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.jaxrs.base.JsonParseExceptionMapper;
import com.google.common.annotations.VisibleForTesting;

import io.confluent.auditlog.emitter.auditlogger.AuditLogger;
import io.confluent.auditlog.emitter.auditlogger.InitParams;
import io.confluent.auditlog.emitter.telemetry.NoOpTelemetry;
import io.confluent.auditlog.emitter.transport.NoOpTransport;
import io.confluent.auditlog.emitter.utils.IdentityParams;
import io.confluent.auditlogapi.authorizer.AuditLogConfigAuthorizer;
import io.confluent.auditlogapi.credentials.CredentialExtractor;
import io.confluent.auditlogapi.kafka.DestinationTopicManager;
import io.confluent.auditlogapi.store.DynamicConfigAuditLogConfigStore;
import io.confluent.auditlogapi.store.TopicRetentionUpdateCallback;
import io.confluent.cloud.lifecycle.CloudLifecycleServiceProvider;
import io.confluent.common.security.jetty.JwtLoginService;
import io.confluent.common.security.jetty.JwtWithFallbackLoginService;
import io.confluent.common.security.jetty.OAuthOrBasicAuthenticator;
import io.confluent.crn.ConfluentServerCrnAuthority;
import io.confluent.kafka.clients.plugins.auth.jwt.JwtAuthenticator;
import io.confluent.kafka.clients.plugins.auth.jwt.JwtAuthenticatorConfig;
import io.confluent.mds.DefaultDynamicConfigurator;
import io.confluent.mds.DynamicConfigurator;
import io.confluent.rbacapi.authorizer.SecurityMetadataAuthorizer;
import io.confluent.rbacapi.errorhandlers.NoJettyDefaultStackTraceErrorHandler;
import io.confluent.rbacapi.errormappers.ClusterRegistryConflictExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryGenericClientErrorExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryNoAccessExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryNotFoundExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryUpdateExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryVerifyExceptionMapper;
import io.confluent.rbacapi.errormappers.ConstraintViolationExceptionMapper;
import io.confluent.rbacapi.errormappers.CrnSyntaxExceptionMapper;
import io.confluent.rbacapi.errormappers.DeletedNonexistentResourceExceptionMapper;
import io.confluent.rbacapi.errormappers.KafkaApiExceptionMapper;
import io.confluent.rbacapi.errormappers.KafkaExecutionExceptionMapper;
import io.confluent.rbacapi.errormappers.Mds400ExceptionMapper;
import io.confluent.rbacapi.errormappers.MdsJacksonBindingErrorMapper;
import io.confluent.rbacapi.errormappers.MdsJacksonParseErrorMapper;
import io.confluent.rbacapi.errormappers.MdsJacksonProcessingErrorMapper;
import io.confluent.rbacapi.errormappers.MdsJerseyExceptionMapper;
import io.confluent.rbacapi.errormappers.MdsUncaughtExceptionMapper;
import io.confluent.rbacapi.errormappers.MdsValidationExceptionMapper;
import io.confluent.rbacapi.errormappers.TimeoutExceptionMapper;
import io.confluent.rbacapi.jackson.MdsJacksonMessageBodyProvider;
import io.confluent.rbacapi.jackson.MdsJacksonModule;
import io.confluent.rbacapi.jackson.MdsObjectMapperProvider;
import io.confluent.rbacapi.login.MdsLoginService;
import io.confluent.rbacapi.resources.v1.V1AclResource;
import io.confluent.rbacapi.resources.v1.V1AuditLogConfigResource;
import io.confluent.rbacapi.resources.v1.V1AuthorizeResource;
import io.confluent.rbacapi.resources.v1.V1ClusterRegistryResource;
import io.confluent.rbacapi.resources.v1.V1FeaturesResource;
import io.confluent.rbacapi.resources.v1.V1LookupResource;
import io.confluent.rbacapi.resources.v1.V1MetadataServiceResource;
import io.confluent.rbacapi.resources.v1.V1OperationsResource;
import io.confluent.rbacapi.resources.v1.V1PrincipalsResource;
import io.confluent.rbacapi.resources.v1.V1RolesResource;
import io.confluent.rbacapi.resources.v1.V1UserGroupResource;
import io.confluent.rbacapi.rest.LeaderAwareApplication;
import io.confluent.rbacapi.rest.MdsWriterProxyServlet;
import io.confluent.rbacapi.rest.MdsWritesFilter;
import io.confluent.rbacapi.services.CPFeatureConfigurationService;
import io.confluent.rbacapi.services.ClusterRegistryGatekeeper;
import io.confluent.rbacapi.services.ClusterRegistryService;
import io.confluent.rbacapi.services.FeatureConfigurationService;
import io.confluent.rbacapi.services.MdsFeatures;
import io.confluent.rbacapi.services.RoleBindingProcessing;
import io.confluent.rbacapi.swagger.SwaggerFilesResource;
import io.confluent.rbacapi.utils.ClusterType;
import io.confluent.rbacapi.validation.common.ValidOperation;
import io.confluent.rbacapi.validation.common.ValidOptionalResourceType;
import io.confluent.rbacapi.validation.common.ValidResourceType;
import io.confluent.rbacapi.validation.common.ValidRole;
import io.confluent.rbacapi.validation.v1.MDSValidationConfigurationContextResolver;
import io.confluent.rbacapi.validation.v1.V1ValidRoleResourceType;
import io.confluent.rbacapi.validation.v2.V2ValidRoleFilter;
import io.confluent.rbacapi.validation.v2.V2ValidScopeResourceType;
import io.confluent.rest.Application;
import io.confluent.rest.ApplicationServer;
import io.confluent.rest.RestConfig;
import io.confluent.rest.SslFactory;
import io.confluent.rest.auth.AuthUtil;
import io.confluent.security.auth.metadata.AuthStore;
import io.confluent.security.authorizer.Authorizer;
import io.confluent.security.authorizer.Scope;
import io.confluent.security.authorizer.jackson.KafkaModule;
import io.confluent.tokenapi.errormappers.AuthenticationTokenExceptionMapper;
import io.confluent.tokenapi.jwt.JwtProvider;
import io.confluent.tokenapi.resources.v1.V1TokenResource;
import io.confluent.tokenapi.services.TokenService;

import java.io.IOException;
import java.net.URL;
import java.security.PublicKey;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.stream.Collectors;

import javax.ws.rs.core.Configurable;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.admin.ConfluentAdmin;
import org.apache.kafka.common.Reconfigurable;
import org.apache.kafka.common.config.ConfigException;
import org.apache.kafka.common.security.auth.AuthenticateCallbackHandler;
import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.NetworkTrafficServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.glassfish.jersey.logging.LoggingFeature;
import org.glassfish.jersey.logging.MDSLoggingFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

public class RbacApiApplication extends Application<RestConfig>
    implements Reconfigurable, LeaderAwareApplication {
  private static final Logger log = LoggerFactory.getLogger(RbacApiApplication.class);

  static {
    // Route java.util.logging output through SLF4J
    LogManager.getLogManager().reset();
    // Resetting first drops the existing java.util.logging handlers, so records bridged to SLF4J
    // are not also printed by the default console handler.
    SLF4JBridgeHandler.install();
  }

  /**
   * Three modules are registered on this mapper in the constructor. It is then handed to the
   * feature loader, ClusterRegistryService, V1PrincipalsResource and the JSON body provider, so
   * they all serialize with the same setup.
   */
  private final ObjectMapper objectMapper = MdsObjectMapperProvider.getObjectMapper();

  private final RbacApiAppConfig config;
  private final Authorizer authorizer;
  private final AuthStore authStore;
  private final JwtProvider jwtProvider;
  private final AuthenticateCallbackHandler authenticateCallbackHandler;
  private final MdsWriterProxyServlet proxyWriter;
  private final DestinationTopicManager auditLogDestinationTopicManager;
  protected final ClusterRegistryService clusterRegistryService;
  /**
   * Stays null when the auth store is a CloudLifecycleServiceProvider, and
   * V1AuditLogConfigResource then receives that null.
   */
  private final DynamicConfigAuditLogConfigStore auditLogConfigStore;
  private final String metadataClusterId;
  private final Scope metadataClusterScope;
  private final ClusterRegistryGatekeeper clusterRegistryGatekeeper;
  private final SecurityMetadataAuthorizer metadataAuthorizer;
  /**
   * Keyed by component name. It holds the destination topic manager and cluster registry service
   * in every case, and the audit log config store only when one is created; the four
   * Reconfigurable methods at the end iterate its values.
   */
  private final Map<String, Reconfigurable> reconfigurables;
  private final DynamicConfigurator dynamicConfigurator;
  /**
   * Starts from the baseline feature set. setupResources and configureSecurityHandler then mark
   * token generation, token validation or basic auth on this same object, which V1FeaturesResource
   * reports.
   */
  private final MdsFeatures mdsFeatures;
  private FeatureConfigurationService featureConfigurationService;

  /**
   * Passed only to V1PrincipalsResource.
   */
  private final ConfluentServerCrnAuthority v1CrnAuthority = new ConfluentServerCrnAuthority();
  private final AuditLogger auditLogger;

  public RbacApiApplication(RbacApiAppConfig config,
                            Authorizer authorizer,
                            AuthStore authStore,
                            JwtProvider jwtProvider,
                            AuthenticateCallbackHandler authenticateCallbackHandler,
                            String metadataClusterId,
                            ConfluentAdmin internalAdminClient,
                            AuditLogger auditLogger) {
    // Delegates to the full constructor with a CPFeatureConfigurationService as the feature
    // service.
    this(
        config,
        authorizer,
        authStore,
        jwtProvider,
        authenticateCallbackHandler,
        metadataClusterId,
        internalAdminClient,
        new CPFeatureConfigurationService(),
        auditLogger
    );
  }

  public RbacApiApplication(RbacApiAppConfig config,
                            Authorizer authorizer,
                            AuthStore authStore,
                            JwtProvider jwtProvider,
                            AuthenticateCallbackHandler authenticateCallbackHandler,
                            String metadataClusterId,
                            ConfluentAdmin internalAdminClient,
                            FeatureConfigurationService featureService,
                            AuditLogger auditLogger) {
    // Hands the configuration and the "/security" path to the base Application.
    super(config, "/security");

    // Modules are registered before the mapper is passed to any service below, so those services
    // see the extended mapper.
    objectMapper.registerModule(new MdsJacksonModule());
    objectMapper.registerModule(new KafkaModule());
    objectMapper.registerModule(new JavaTimeModule());

    this.config = config;
    this.authorizer = authorizer;
    this.authStore = authStore;
    this.jwtProvider = jwtProvider;
    this.authenticateCallbackHandler = authenticateCallbackHandler;
    // One configurator instance is shared by ClusterRegistryService and the audit log store, and
    // onShutdown closes it.
    dynamicConfigurator = new DefaultDynamicConfigurator(internalAdminClient);

    // A null or empty id is rejected here, before the scope and the services that depend on it are
    // built.
    if (metadataClusterId != null && !metadataClusterId.isEmpty()) {
      this.metadataClusterId = metadataClusterId;
    } else {
      throw new IllegalArgumentException("Metadata cluster id must be non-empty");
    }
    metadataClusterScope = Scope.kafkaClusterScope(metadataClusterId);
    // The servlet is given this application, which exposes isLeader, getLeader and getNodes backed
    // by the auth store.
    proxyWriter = new MdsWriterProxyServlet(this);
    metadataAuthorizer = new SecurityMetadataAuthorizer(authorizer, metadataClusterScope);
    clusterRegistryGatekeeper =
        new ClusterRegistryGatekeeper(authorizer, authStore.authCache(), metadataClusterId);
    clusterRegistryService =
        new ClusterRegistryService(objectMapper, clusterRegistryGatekeeper, dynamicConfigurator);
    auditLogDestinationTopicManager = new DestinationTopicManager(internalAdminClient);
    // Configured with the raw original properties right away, unlike clusterRegistryService, which
    // is configured with parsed values later in setupResources.
    auditLogDestinationTopicManager.configure(config.originals());
    reconfigurables = new ConcurrentHashMap<>();
    reconfigurables.put(
        "auditLogDestinationTopicManager",
        auditLogDestinationTopicManager
    );
    reconfigurables.put("clusterRegistryService", clusterRegistryService);

    // No audit log config store when the auth store is a cloud lifecycle provider.
    if (this.authStore instanceof CloudLifecycleServiceProvider) {
      // Null here means no audit log config store and no "auditLogConfigStore" entry in
      // reconfigurables.
      auditLogConfigStore = null;
    } else {
      auditLogConfigStore =
          new DynamicConfigAuditLogConfigStore(clusterRegistryService, dynamicConfigurator);
      // The store is configured before it is registered, so a later configure() call through this
      // application runs its configure a second time.
      auditLogConfigStore.configure(config.originals());
      reconfigurables.put("auditLogConfigStore", auditLogConfigStore);
    }

    mdsFeatures = MdsFeatures.loadBaselineFeatures(objectMapper);
    this.featureConfigurationService = featureService;

    if (auditLogger != null) {
      this.auditLogger = auditLogger;
    } else {
      // Fall back to a logger that neither sends nor records anything
      IdentityParams identityParams =
          IdentityParams.builder().serviceName("metadata-service").build();
      // The fallback has no-op transport and telemetry, so events given to it are neither sent nor
      // recorded.
      this.auditLogger = new AuditLogger(
          new InitParams(identityParams, new NoOpTransport(), new NoOpTelemetry()));
    }
  }

  @VisibleForTesting
  public int getActualMdsPort() {
    // Assumes the first connector is a NetworkTrafficServerConnector; any other connector type
    // makes the cast throw ClassCastException. The port read here is the one actually bound, not
    // the configured one.
    return ((NetworkTrafficServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  @VisibleForTesting
  public boolean isServerStarted() {
    return server.isStarted();
  }

  @VisibleForTesting
  public ApplicationServer getServer() {
    return server;
  }

  @Override
  public boolean isLeader() {
    // Leadership and node URLs come straight from the auth store's master-writer view; these three
    // methods are what the writes filter and the /leader proxy can consult.
    return this.authStore.isMasterWriter();
  }

  @Override
  public URL getLeader(String protocol) {
    return this.authStore.masterWriterUrl(protocol);
  }

  @Override
  public Collection<URL> getNodes(String protocol) {
    return this.authStore.activeNodeUrls(protocol);
  }

  @Override
  protected void configurePreResourceHandling(ServletContextHandler context) {
    // The error handler replaces Jetty's default, which can include stack traces in error
    // responses.
    context.setErrorHandler(new NoJettyDefaultStackTraceErrorHandler());
    context.addFilter(new FilterHolder(new MdsWritesFilter(this)), "/*", null);
    context.addServlet(new ServletHolder(proxyWriter), "/leader/*");
    // The SSL factory is built from the base SSL settings, so calls the proxy forwards can use the
    // server's own TLS configuration.
    proxyWriter.setSslContextFactory(SslFactory.createSslContextFactory(config.getBaseSslConfig()));
  }

  @Override
  public void setupResources(Configurable<?> context, RestConfig appConfig) {

    // 1. Load the validators from the RBAC roles
    ValidRole.RoleValidator.loadRoles(authStore.authCache().rbacRoles());
    V2ValidRoleFilter.RoleFilterValidator.loadRoles(authStore.authCache().rbacRoles());
    ValidOperation.OperationValidator.loadOperations(authStore.authCache().rbacRoles());
    ValidResourceType.ResourceTypeValidator.loadResourceType(authStore.authCache().rbacRoles());
    ValidOptionalResourceType.OptionalResourceTypeValidator.loadResourceType(
        authStore.authCache().rbacRoles());
    V1ValidRoleResourceType.RoleResourceTypeValidator.loadRoleResourceType(
        authStore.authCache().rbacRoles());
    V2ValidScopeResourceType.ScopeResourceTypeValidator.loadScopeResourceType(
        authStore.authCache().rbacRoles());

    MDSValidationConfigurationContextResolver validatorFix =
        new MDSValidationConfigurationContextResolver();
    // Registered as a context resolver so Jersey's bean validation picks up the MDS validation
    // configuration.
    context.register(validatorFix);

    // 2. Setup generate token
    final String authMethod = config.getString("authentication.method");
    final String userStore = config.getString("user.store");
    // Tokens are issued only when bearer auth is on and a local user store exists. With user store
    // NONE, configureSecurityHandler instead validates externally issued JWTs, and under this same
    // condition it reads jwtProvider's public key.
    if ("BEARER".equals(authMethod)
        && !"NONE".equals(userStore)) {
      jwtProvider.configure(config.originals());
      mdsFeatures.markTokenGenerationEnabled();
      TokenService tokenService = new TokenService(jwtProvider);
      context.register(new V1TokenResource(tokenService));
    }

    // 3. Setup swagger
    final Boolean swaggerEnabled = config.getBoolean("openapi.enable");
    // The Boolean is unboxed, so the Swagger resource is added only when openapi.enable is true.
    if (swaggerEnabled) {
      context.register(new SwaggerFilesResource());
    }

    // Used only by V1OperationsResource.
    RoleBindingProcessing roleBindingProcessing = new RoleBindingProcessing(
        authorizer,
        authStore.authCache()
    );

    context.register(new V1FeaturesResource(mdsFeatures));
    context.register(new V1AuthorizeResource(authorizer, metadataAuthorizer));
    context.register(new V1RolesResource(authStore.authCache().rbacRoles()));
    context.register(
        new V1LookupResource(
            authStore.authCache(),
            metadataAuthorizer,
            clusterRegistryService
        )
    );
    // Example: idle.timeout.ms of 30000 gives 30,000,000,000 ns. The same value is shared by the
    // principals, ACL and audit log config resources.
    Long configuredTimeoutNanos = getConfiguredTimeoutNanos(config);
    // Configured with parsed values() here, before the resources that depend on it are registered.
    clusterRegistryService.configure(config.values());
    context.register(
        new V1PrincipalsResource(
            authStore,
            metadataAuthorizer,
            configuredTimeoutNanos,
            clusterRegistryService,
            v1CrnAuthority,
            objectMapper
        )
    );
    context.register(new V1MetadataServiceResource(authStore, metadataClusterId));
    context.register(
        new V1AclResource(
            authStore,
            metadataAuthorizer,
            configuredTimeoutNanos
        )
    );
    context.register(
        new V1OperationsResource(
            roleBindingProcessing,
            metadataAuthorizer,
            clusterRegistryService
        )
    );
    context.register(new V1UserGroupResource(authStore.authCache(), clusterRegistryService));
    context.register(new V1ClusterRegistryResource(clusterRegistryService));

    // The cluster id supplier is a method reference, so the registry is queried each time the
    // authorizer calls it, not captured once at setup.
    final AuditLogConfigAuthorizer auditLogConfigAuthorizer =
        new AuditLogConfigAuthorizer(
            authorizer,
            metadataClusterId,
            this::getAllRegisteredKafkaClusterIds
        );
    final Object advertisedListeners = config.originals().get("advertised.listeners");
    // Only a String value of advertised.listeners produces an extractor; if the value is missing
    // or of another type, null is passed to the resource.
    final CredentialExtractor credentialExtractor = (advertisedListeners instanceof String)
        ? new CredentialExtractor((String) advertisedListeners) : null;
    // The info check avoids building the joined string when info logging is off. The topic
    // manager's update result is returned to the resource unchanged.
    final TopicRetentionUpdateCallback retentionUpdateCallback = update -> {
      if (log.isInfoEnabled()) {
        log.info(
            "Received an audit log destination topic retention time policy update. {}",
            StringUtils.join(update)
        );
      }
      return auditLogDestinationTopicManager.update(update);
    };
    // auditLogConfigStore may be null here, in the cloud lifecycle case.
    context.register(
        new V1AuditLogConfigResource(
            auditLogConfigAuthorizer,
            auditLogConfigStore,
            credentialExtractor,
            auditLogDestinationTopicManager::getTopicRetentionMillis,
            retentionUpdateCallback,
            configuredTimeoutNanos
        )
    );

    // Request and response payload text, up to the default maximum entity size, is logged at INFO
    // through a java.util.logging logger, which the static block routes into SLF4J.
    context.register(
        new MDSLoggingFilter(
            java.util.logging.Logger.getLogger("io.confluent.mds.request.logger"),
            Level.INFO,
            LoggingFeature.Verbosity.PAYLOAD_TEXT,
            LoggingFeature.DEFAULT_MAX_ENTITY_SIZE
        )
    );
  }

  // Extract a timeout in nanoseconds from the idle timeout.
  @VisibleForTesting
  protected Long getConfiguredTimeoutNanos(RbacApiAppConfig appConfig) {
    // Example: 60000 ms times 1,000,000 gives 60,000,000,000 ns.
    return appConfig.getLong("idle.timeout.ms") * 1000000L;
  }

  @Override
  public void stop() throws Exception {
    // join() waits for the server to finish, so it has to come after server.stop(); the other
    // order would block until something else stopped the server.
    server.stop();
    join();
    super.stop();
  }

  @Override
  public void onShutdown() {
    log.info("Jetty server has processed the shutdown request, now running onShutdown hook...");
    // Each close has its own try, so a failed close does not skip the ones after it. Only
    // IOException is caught here; any other exception leaves the later closes unrun.
    try {
      authorizer.close();
    } catch (IOException e) {
      log.error("Failed to close authorizer onShutdown.");
    }

    try {
      authStore.close();
    } catch (IOException e) {
      log.error("Failed to close authStore onShutdown.");
    }

    try {
      dynamicConfigurator.close();
    } catch (IOException e) {
      log.error("Failed to close dynamicConfigurator onShutdown.");
    }
  }

  @Override
  protected void registerJsonProvider(
      Configurable<?> context, RestConfig restConfig, boolean registerExceptionMapper
  ) {
    // Only the MDS provider with the shared mapper is registered, in place of the base class's
    // JSON provider.
    context.register(new MdsJacksonMessageBodyProvider(objectMapper));
  }

  @Override
  protected void registerExceptionMappers(Configurable<?> context, RestConfig restConfig) {
    // Under JAX-RS, the mapper whose type is the nearest superclass of the thrown exception wins.
    // This Throwable mapper therefore handles only what no more specific mapper below covers, and
    // it is also passed to two mappers so they can delegate to it.
    ExceptionMapper<Throwable> fallbackMapper = new MdsUncaughtExceptionMapper();
    context.register(fallbackMapper);
    context.register(new MdsJacksonProcessingErrorMapper());
    context.register(new MdsJacksonParseErrorMapper());
    context.register(new MdsJacksonBindingErrorMapper());
    // Registered as a class, so Jersey creates the instance.
    context.register(JsonParseExceptionMapper.class);
    context.register(new Mds400ExceptionMapper());
    context.register(new MdsValidationExceptionMapper());
    context.register(new ConstraintViolationExceptionMapper());

    context.register(new AuthenticationTokenExceptionMapper(fallbackMapper));
    context.register(new TimeoutExceptionMapper());
    context.register(new KafkaApiExceptionMapper(config));
    context.register(new KafkaExecutionExceptionMapper(config, fallbackMapper));
    context.register(new ClusterRegistryNoAccessExceptionMapper());
    context.register(new ClusterRegistryNotFoundExceptionMapper());
    context.register(new ClusterRegistryConflictExceptionMapper());
    context.register(new ClusterRegistryGenericClientErrorExceptionMapper());
    context.register(new ClusterRegistryUpdateExceptionMapper());
    context.register(new ClusterRegistryVerifyExceptionMapper());
    context.register(new CrnSyntaxExceptionMapper());
    context.register(new DeletedNonexistentResourceExceptionMapper());
    context.register(new MdsJerseyExceptionMapper());
  }

  @Override
  protected void configureSecurityHandler(ServletContextHandler context) {
    // no authentication for websocket api
    if (context.getContextPath().equals(config.getString("websocket.path.prefix"))) {
      return;
    }
    final String authMethod = config.getString("authentication.method");
    // With method NONE no security handler is installed, so every path in this context is
    // unauthenticated.
    if ("NONE".equals(authMethod)) {
      return;
    }

    // Stays null when the user store is NONE.
    LoginService backingLoginService = null;
    final String realm = config.getString("authentication.realm");
    final String userStore = config.getString("user.store");

    switch (userStore) {
      case "FILE": {
        String propPath = config.getString("user.store.file.path");
        // Users, passwords and roles come from the properties file at user.store.file.path.
        backingLoginService = new HashLoginService(realm, propPath);
        break;
      }

      case "LDAP": {
        // LDAP logins go through the callback handler passed to the constructor, so a missing
        // handler fails setup here instead of at the first login.
        if (authenticateCallbackHandler == null) {
          throw new IllegalStateException(
              "LDAP authentication requested, but no authenticationCallback provided");
        }
        log.trace("Confluent authenticate callback handler is enabled.");
        backingLoginService =
            new MdsLoginService(realm, authenticateCallbackHandler);
        break;
      }

      case "NONE":
        log.info("No user store configured. Disabling basic auth.");
        break;

      default:
        // Any value other than FILE, LDAP or NONE stops setup with IllegalStateException.
        throw new IllegalStateException("Invalid user store config of " + userStore);
    }

    ConstraintSecurityHandler securityHandler = createSecurityHandler();

    // One basic authenticator serves both modes. Under BEARER it is wrapped so basic credentials
    // still work, and the endpoints in MDS_NO_AUTH_ENDPOINTS are passed to the wrapper.
    final MdsBasicAuthenticator mdsBasicAuthenticator = new MdsBasicAuthenticator();
    switch (authMethod) {
      case "BASIC":
        mdsFeatures.markBasicAuthEnabled();
        securityHandler.setAuthenticator(mdsBasicAuthenticator);
        securityHandler.setLoginService(backingLoginService);
        break;
      case "BEARER":
        mdsFeatures.markTokenValidationEnabled();
        securityHandler.setAuthenticator(
            new OAuthOrBasicAuthenticator(
                mdsBasicAuthenticator,
                MdsBasicAuthenticator.MDS_NO_AUTH_ENDPOINTS));
        // Example: with BEARER and LDAP, the else branch builds a JWT login service from the local
        // provider's issuer and public key and falls back to the LDAP-backed service, so both
        // token validation and basic auth are marked. With NONE, JWTs are checked by a
        // JwtAuthenticator built from the original properties, and basic auth is not marked.
        if (userStore.equals("NONE")) {
          JwtLoginService jwtLoginService = new JwtLoginService(
              realm,
              new JwtAuthenticator(new JwtAuthenticatorConfig(config.originals())));
          securityHandler.setLoginService(jwtLoginService);
        } else {
          PublicKey publicKey = jwtProvider.getPublicKey();
          JwtLoginService jwtLoginService = new JwtLoginService(
              realm, jwtProvider.issuer, Collections.singletonList(publicKey), "");
          // Can login using JWT token or Basic authentication
          mdsFeatures.markBasicAuthEnabled();
          securityHandler.setLoginService(
              new JwtWithFallbackLoginService(jwtLoginService, backingLoginService));
        }
        break;
      default:
        // Any method other than BASIC or BEARER (NONE returned earlier) stops setup here.
        throw new IllegalStateException(
            "Invalid authentication config of " + authMethod);
    }

    context.setSecurityHandler(securityHandler);
  }

  @Override
  protected ConstraintSecurityHandler createSecurityHandler() {
    final String realm = config.getString("authentication.realm");
    ConstraintSecurityHandler securityHandler = new ConstraintSecurityHandler();
    // Requests under these three API roots must be authenticated. The unsecured constraints from
    // AuthUtil are added after them on the same handler.
    securityHandler.addConstraintMapping(createSecurePathConstraint("/1.0/*"));
    securityHandler.addConstraintMapping(createSecurePathConstraint("/v2alpha1/*"));
    securityHandler.addConstraintMapping(createSecurePathConstraint("/v2/*"));

    securityHandler.setRealmName(realm);

    AuthUtil.createUnsecuredConstraints(config).forEach(securityHandler::addConstraintMapping);

    return securityHandler;
  }

  private ConstraintMapping createSecurePathConstraint(String pathSpec) {
    Constraint constraint = new Constraint();
    constraint.setAuthenticate(true);
    List<String> roles = config.getList("authentication.roles");
    // When authentication.roles is left at its default, the constraint accepts any authenticated
    // user instead of requiring one of those role names.
    if (roles.equals(RestConfig.AUTHENTICATION_ROLES_DEFAULT)) {
      // use wildcard role to allow access to any authenticated user
      roles = Collections.singletonList(Constraint.ANY_AUTH);
    }
    constraint.setRoles(roles.toArray(new String[0]));

    ConstraintMapping mapping = new ConstraintMapping();
    mapping.setConstraint(constraint);
    // The constraint covers every HTTP method. With CORS enabled, OPTIONS is left out so browser
    // preflight requests, which carry no credentials, are not rejected.
    mapping.setMethod("*");
    if (AuthUtil.isCorsEnabled(config)) {
      mapping.setMethodOmissions(new String[]{"OPTIONS"});
    }
    mapping.setPathSpec(pathSpec);
    return mapping;
  }

  @Override
  public String requestLogFormat() {
    // The status code appears twice, once in the usual position and once with the httpStatusCode-
    // label, next to the request time in milliseconds.
    return "%{client}a - %u %t \"%r\" %s %O \"%{Referer}i\" \"%{User-Agent}i\" "
           + "requestTime-%{ms}T httpStatusCode-%s";
  }

  private Set<String> getAllRegisteredKafkaClusterIds() {
    // Reads each unrestricted Kafka cluster's id from its scope under the kafka-cluster key. The
    // set removes duplicates, and an entry whose scope lacks that key adds a null element.
    return clusterRegistryService.getUnrestrictedClusters(ClusterType.KAFKA_CLUSTER).stream()
        .map(info -> info.getScope().clusters().get(Scope.KAFKA_CLUSTER_TYPE))
        .collect(Collectors.toSet());
  }

  @Override
  public Set<String> reconfigurableConfigs() {
    // Union of every component's reconfigurable keys; a key claimed by several components appears
    // once.
    Set<String> result = new HashSet<>();
    reconfigurables.values().forEach(r -> result.addAll(r.reconfigurableConfigs()));
    return result;
  }

  @Override
  public void validateReconfiguration(Map<String, ?> map) throws ConfigException {
    // The first component to throw ConfigException stops the loop and the exception propagates;
    // the ConcurrentHashMap gives no fixed iteration order.
    reconfigurables.values().forEach(r -> r.validateReconfiguration(map));
  }

  @Override
  public void reconfigure(Map<String, ?> map) {
    // There is no rollback: if one component fails, those already reconfigured keep the new
    // values.
    reconfigurables.values().forEach(r -> r.reconfigure(map));
  }

  @Override
  public void configure(Map<String, ?> map) {
    // Every component was already configured during construction or setupResources, so this runs
    // configure on each of them again with the given map.
    reconfigurables.values().forEach(r -> r.configure(map));
  }
}
