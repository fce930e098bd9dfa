// Stand-in for the Jetty JWT login service (io.confluent.common.security.jetty.JwtLoginService):
// a bearer token is the credential, and its verified subject becomes the user.
package io.confluent.common.security.jetty;

import io.confluent.kafka.clients.plugins.auth.jwt.JwtAuthenticator;

import com.sun.security.auth.UserPrincipal;

import java.security.PublicKey;
import java.util.List;
import java.util.stream.Collectors;

import javax.security.auth.Subject;
import javax.servlet.ServletRequest;

import org.eclipse.jetty.security.IdentityService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.UserIdentity;
import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.resolvers.JwksVerificationKeyResolver;
import org.jose4j.lang.JoseException;

public class JwtLoginService implements LoginService {
  private final String realm;
  private final TokenVerifier verifier;
  private IdentityService identityService;

  interface TokenVerifier {
    JwtClaims verify(String token) throws Exception;
  }

  public JwtLoginService(String realm, JwtAuthenticator authenticator) {
    this.realm = realm;
    this.verifier = authenticator::authenticate;
  }

  /** Accepts tokens from the issuer signed by one of the keys; an empty audience is unchecked. */
  public JwtLoginService(String realm, String issuer, List<PublicKey> keys, String audience) {
    this.realm = realm;
    List<JsonWebKey> jwks = keys.stream().map(key -> {
      try {
        return JsonWebKey.Factory.newJwk(key);
      } catch (JoseException e) {
        throw new IllegalArgumentException("Unusable token verification key", e);
      }
    }).collect(Collectors.toList());
    JwtConsumerBuilder builder = new JwtConsumerBuilder()
        .setRequireExpirationTime()
        .setRequireSubject()
        .setExpectedIssuer(issuer)
        .setVerificationKeyResolver(new JwksVerificationKeyResolver(jwks));
    if (audience == null || audience.isEmpty()) {
      builder.setSkipDefaultAudienceValidation();
    } else {
      builder.setExpectedAudience(audience);
    }
    JwtConsumer consumer = builder.build();
    this.verifier = consumer::processToClaims;
  }

  @Override
  public String getName() {
    return realm;
  }

  /** A token login has no user name; the token is the credential. */
  @Override
  public UserIdentity login(String username, Object credentials, ServletRequest request) {
    if (username != null || credentials == null) {
      return null;
    }
    try {
      String subject = verifier.verify(credentials.toString()).getSubject();
      UserPrincipal principal = new UserPrincipal(subject);
      Subject jaasSubject = new Subject();
      jaasSubject.getPrincipals().add(principal);
      return identityService.newUserIdentity(jaasSubject, principal, new String[0]);
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public boolean validate(UserIdentity user) {
    return true;
  }

  @Override
  public IdentityService getIdentityService() {
    return identityService;
  }

  @Override
  public void setIdentityService(IdentityService service) {
    this.identityService = service;
  }

  @Override
  public void logout(UserIdentity user) {
  }
}
