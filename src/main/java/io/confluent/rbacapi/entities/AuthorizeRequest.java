/*
 * A request body bound by Jackson through the creator, with the principal and the actions to
 * decide for it.
 */
package io.confluent.rbacapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.confluent.security.authorizer.Action;

import java.util.List;

import javax.validation.Valid;

/**
 * Body of PUT /security/1.0/authorize: the principal (Type:name) whose actions are decided.
 * Fields stay null when the JSON omits them; V2ValidAuthorizeRequest reports that.
 */
public class AuthorizeRequest {
  public final String userPrincipal;
  @Valid
  public final List<Action> actions;

  @JsonCreator
  public AuthorizeRequest(@JsonProperty("userPrincipal") String userPrincipal,
                          @JsonProperty("actions") List<Action> actions) {
    this.userPrincipal = userPrincipal;
    this.actions = actions;
  }
}
