/*
 * Checks server-independent pieces of the metadata service without starting it. It confirms that
 * exception mappers turn each error into a response whose HTTP status is repeated in an
 * ErrorMessage body. It confirms that the Jackson modules write principals and Kafka ACL bindings
 * in a form they can read back. It also confirms that the Bean Validation annotations accept or
 * reject values according to the default role policy. The validator test must call every static
 * load method before building a Validator, because the expected results are those of the loaded
 * default policy.
 */
package io.confluent.rbacapi.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;

import io.confluent.crn.CrnSyntaxException;
import io.confluent.rbacapi.entities.ErrorMessage;
import io.confluent.rbacapi.entities.ResourcesRequest;
import io.confluent.rbacapi.errormappers.ClusterRegistryConflictExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryGenericClientErrorExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryNoAccessExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryNotFoundExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryUpdateExceptionMapper;
import io.confluent.rbacapi.errormappers.ClusterRegistryVerifyExceptionMapper;
import io.confluent.rbacapi.errormappers.CrnSyntaxExceptionMapper;
import io.confluent.rbacapi.errormappers.DeletedNonexistentResourceExceptionMapper;
import io.confluent.rbacapi.errormappers.KafkaExecutionExceptionMapper;
import io.confluent.rbacapi.errormappers.MdsUncaughtExceptionMapper;
import io.confluent.rbacapi.exceptions.ClusterRegistryConflictException;
import io.confluent.rbacapi.exceptions.ClusterRegistryGenericClientErrorException;
import io.confluent.rbacapi.exceptions.ClusterRegistryNoAccessException;
import io.confluent.rbacapi.exceptions.ClusterRegistryNotFoundException;
import io.confluent.rbacapi.exceptions.ClusterRegistryUpdateException;
import io.confluent.rbacapi.exceptions.ClusterRegistryVerifyException;
import io.confluent.rbacapi.exceptions.DeletedNonexistentResourceException;
import io.confluent.rbacapi.jackson.MdsJacksonModule;
import io.confluent.rbacapi.jackson.MdsObjectMapperProvider;
import io.confluent.rbacapi.validation.common.ValidOperation;
import io.confluent.rbacapi.validation.common.ValidOptionalResourceType;
import io.confluent.rbacapi.validation.common.ValidResourceType;
import io.confluent.rbacapi.validation.common.ValidRole;
import io.confluent.rbacapi.validation.v1.V1ValidRoleResourceType;
import io.confluent.rbacapi.validation.v2.V2ValidRoleFilter;
import io.confluent.rbacapi.validation.v2.V2ValidScopeResourceType;
import io.confluent.security.authorizer.ResourcePattern;
import io.confluent.security.authorizer.jackson.KafkaModule;
import io.confluent.security.rbac.RbacRoles;
import io.confluent.tokenapi.errormappers.AuthenticationTokenExceptionMapper;
import io.confluent.tokenapi.exceptions.AuthenticationTokenException;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.kafka.common.acl.AccessControlEntry;
import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.acl.AclOperation;
import org.apache.kafka.common.acl.AclPermissionType;
import org.apache.kafka.common.errors.TopicAuthorizationException;
import org.apache.kafka.common.errors.UnknownTopicOrPartitionException;
import org.apache.kafka.common.resource.PatternType;
import org.apache.kafka.common.resource.ResourceType;
import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.junit.jupiter.api.Test;

public class MdsRulesTest {

  /**
   * Runs one mapper on one exception and checks the status twice: once on the Response and once in
   * the statusCode field of the entity. The entity must therefore be an ErrorMessage, or the cast
   * fails. The exception's toString is the failure message, so a failing assertion names the case.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void assertMapped(
      int status, ExceptionMapper<T> mapper, Throwable e) {
    // The cast to T is erased at runtime. If an exception does not fit its mapper, the failure is
    // a ClassCastException inside the mapper's bridge method, not here.
    Response response = mapper.toResponse((T) e);
    assertEquals(status, response.getStatus(), e.toString());
    assertEquals(status, ((ErrorMessage) response.getEntity()).statusCode);
  }

  @Test
  public void mappersAnswerWithTheirStatusInTheErrorShape() {
    // Each mapper is paired with the exception it handles. The "x" message plays no part in the
    // status: no access gives 403, not found 404, conflict 409, generic client error 400, update
    // 500 and verify 400.
    assertMapped(403, new ClusterRegistryNoAccessExceptionMapper(),
        new ClusterRegistryNoAccessException("x"));
    assertMapped(404, new ClusterRegistryNotFoundExceptionMapper(),
        new ClusterRegistryNotFoundException("x"));
    assertMapped(409, new ClusterRegistryConflictExceptionMapper(),
        new ClusterRegistryConflictException("x"));
    assertMapped(400, new ClusterRegistryGenericClientErrorExceptionMapper(),
        new ClusterRegistryGenericClientErrorException("x"));
    assertMapped(500, new ClusterRegistryUpdateExceptionMapper(),
        new ClusterRegistryUpdateException("x"));
    assertMapped(400, new ClusterRegistryVerifyExceptionMapper(),
        new ClusterRegistryVerifyException("x"));
    // CrnSyntaxException takes the offending text and a reason; a malformed CRN is a client error,
    // so 400.
    assertMapped(400, new CrnSyntaxExceptionMapper(), new CrnSyntaxException("crn://", "x"));
    assertMapped(404, new DeletedNonexistentResourceExceptionMapper(),
        new DeletedNonexistentResourceException("x"));

    // Wrapped Kafka errors by kind; other causes and signing failures reach the fallback.
    ExceptionMapper<Throwable> fallback = new MdsUncaughtExceptionMapper();
    // An empty map gives a config that holds only defaults, enough to build the Kafka mapper.
    RbacApiAppConfig config = new RbacApiAppConfig(Collections.emptyMap());
    // The mapper unwraps the ExecutionException and looks at its cause. An authorization failure
    // gives 403, an unknown topic gives 404, and any other cause, such as IllegalStateException,
    // ends at 500.
    KafkaExecutionExceptionMapper execution = new KafkaExecutionExceptionMapper(config, fallback);
    assertMapped(403, execution, new ExecutionException(new TopicAuthorizationException("t")));
    assertMapped(404, execution, new ExecutionException(new UnknownTopicOrPartitionException()));
    assertMapped(500, execution, new ExecutionException(new IllegalStateException()));
    // A token exception with only a message, such as a user who could not be found, gives 401. One
    // that carries a cause, such as a signing failure, gives 500.
    AuthenticationTokenExceptionMapper token = new AuthenticationTokenExceptionMapper(fallback);
    assertMapped(401, token, new AuthenticationTokenException("no user"));
    assertMapped(500, token, new AuthenticationTokenException("sign", new IllegalStateException()));
  }

  @Test
  public void jacksonModulesRoundTripPrincipalsAndAclBindings() throws Exception {
    // registerModule returns the mapper, so both modules go onto the single instance that the
    // provider hands out.
    ObjectMapper mapper = MdsObjectMapperProvider.getObjectMapper()
        .registerModule(new MdsJacksonModule()).registerModule(new KafkaModule());
    KafkaPrincipal alice = new KafkaPrincipal("User", "alice");
    // A principal is written as one JSON string of the form "type:name", not as an object.
    assertEquals("\"User:alice\"", mapper.writeValueAsString(alice));
    Map<KafkaPrincipal, Integer> keyed = Collections.singletonMap(alice, 1);
    // Round-tripping a map shows that a principal also works as a JSON object key, in both
    // directions.
    assertEquals(keyed, mapper.readValue(mapper.writeValueAsString(keyed),
        new TypeReference<Map<KafkaPrincipal, Integer>>() { }));
    // Kafka's ResourcePattern is written out in full because the simple name ResourcePattern
    // already refers to the imported authorizer class.
    AclBinding binding = new AclBinding(
        new org.apache.kafka.common.resource.ResourcePattern(ResourceType.TOPIC, "t",
            PatternType.PREFIXED),
        new AccessControlEntry("User:alice", "*", AclOperation.READ, AclPermissionType.ALLOW));
    String json = mapper.writeValueAsString(binding);
    // Equality after reading back means every field of the pattern and the entry survives,
    // including PREFIXED and ALLOW. The filter form is checked the same way.
    assertEquals(binding, mapper.readValue(json, AclBinding.class));
    assertEquals(binding.toFilter(), mapper.readValue(mapper.writeValueAsString(
        binding.toFilter()), AclBindingFilter.class));
    // The JSON nests the entry under "entry", and the operation appears as the enum name.
    assertEquals("READ", mapper.readTree(json).at("/entry/operation").asText());
  }

  /**
   * Each field carries exactly one annotation, and its name is the property path that invalid()
   * reports. The constructor takes the arguments in the order the fields are declared.
   */
  static class Values {
    @ValidRole String role;
    @ValidOperation String operation;
    @ValidResourceType String resourceType;
    @ValidOptionalResourceType String optionalResourceType;
    @V2ValidRoleFilter String roleFilter;
    @V2ValidScopeResourceType String scopeResourceType;

    Values(String role, String operation, String resourceType, String optional, String filter,
           String scopeType) {
      this.role = role;
      this.operation = operation;
      this.resourceType = resourceType;
      this.optionalResourceType = optional;
      this.roleFilter = filter;
      this.scopeResourceType = scopeType;
    }
  }

  /**
   * bind has an empty body and exists only to be validated. The annotation sits on the method, and
   * validateParameters checks it against the whole argument array. Both the class and the method
   * must be public for getMethod to find bind.
   */
  public static class Bindings {
    @V1ValidRoleResourceType
    public void bind(String principal, String roleName, ResourcesRequest request) {
    }
  }

  /**
   * Reduces the violations to the names of the failing fields. A TreeSet makes the set, and any
   * failure message, print in sorted order.
   */
  private static Set<String> invalid(Validator validator, Values values) {
    return validator.validate(values).stream()
        .map(v -> v.getPropertyPath().toString()).collect(Collectors.toCollection(TreeSet::new));
  }

  /**
   * Builds a request with one LITERAL pattern named "t" for each type given. With no types the
   * list is empty, not null, which is the "must be provided" case. The result holds the violation
   * messages, not the paths.
   */
  private static Set<String> bindingErrors(Validator validator, String role, String... types)
      throws Exception {
    ResourcesRequest request = new ResourcesRequest();
    request.resourcePatterns = Arrays.stream(types)
        .map(type -> new ResourcePattern(type, "t", PatternType.LITERAL))
        .collect(Collectors.toList());
    Method bind = Bindings.class.getMethod("bind", String.class, String.class,
        ResourcesRequest.class);
    // The principal is always "User:a", so only the role and the resource types decide the
    // outcome.
    return validator.forExecutables()
        .validateParameters(new Bindings(), bind, new Object[]{"User:a", role, request}).stream()
        .map(ConstraintViolation::getMessage).collect(Collectors.toSet());
  }

  @Test
  public void validatorsFollowTheLoadedRoles() throws Exception {
    // Every validator is fed from the same loaded policy before the factory is built, so all the
    // annotations agree on which roles, operations and types exist.
    RbacRoles roles = RbacRoles.loadDefaultPolicy();
    ValidRole.RoleValidator.loadRoles(roles);
    V2ValidRoleFilter.RoleFilterValidator.loadRoles(roles);
    ValidOperation.OperationValidator.loadOperations(roles);
    ValidResourceType.ResourceTypeValidator.loadResourceType(roles);
    ValidOptionalResourceType.OptionalResourceTypeValidator.loadResourceType(roles);
    V1ValidRoleResourceType.RoleResourceTypeValidator.loadRoleResourceType(roles);
    V2ValidScopeResourceType.ScopeResourceTypeValidator.loadScopeResourceType(roles);
    Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    // An empty role filter and a null optional or scope type are accepted, and Group counts as a
    // scope resource type.
    assertEquals(Collections.emptySet(), invalid(validator,
        new Values("ResourceOwner", "Read", "Topic", null, "", "Group")));
    assertEquals(Collections.emptySet(), invalid(validator,
        new Values("SuperAdmin", "Alter", "Cluster", "Topic", "ClusterAdmin", null)));
    // All six fields fail at once. Cluster is refused as a scope resource type, although Group
    // passes above and Cluster passes as a plain resource type.
    assertEquals(new TreeSet<>(Arrays.asList("operation", "optionalResourceType", "resourceType",
            "role", "roleFilter", "scopeResourceType")),
        invalid(validator, new Values("Nobody", "Fly", "Planet", "Planet", "Nobody", "Cluster")));
    // Nulls fail only for role, operation and resource type. The other three annotations treat
    // null as "not given".
    assertEquals(new TreeSet<>(Arrays.asList("operation", "resourceType", "role")),
        invalid(validator, new Values(null, null, null, null, null, null)));

    assertEquals(Collections.emptySet(), bindingErrors(validator, "ResourceReader", "Topic",
        "Group"));
    // One disallowed type yields one message, which lists the types the role allows.
    assertEquals(Collections.singleton("Role ResourceReader can not be bound to resource type "
        + "TransactionalId; allowed: [Topic, Group]"),
        bindingErrors(validator, "ResourceReader", "Topic", "TransactionalId"));
    // A role that is not resource-scoped rejects any pattern list.
    assertEquals(Collections.singleton("Role ClusterAdmin is not bound to resources"),
        bindingErrors(validator, "ClusterAdmin", "Topic"));
    assertEquals(Collections.singleton("Not a valid Role. Found: Nobody"),
        bindingErrors(validator, "Nobody", "Topic"));
    // An empty pattern list is refused for a resource-scoped role.
    assertEquals(Collections.singleton("resourcePatterns must be provided"),
        bindingErrors(validator, "ResourceOwner"));
  }
}
