/*
 * Immutable body for undeleting a scope. Jackson passes crn and reason to the annotated
 * constructor, and either one is null when the JSON omits it.
 */
package io.confluent.rbacapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body asking to undelete the scope named by a CRN, with an optional reason.
 * Checked by V2ValidScopeUndeleteRequest.
 */
public class ScopeUndeleteRequest {
  public final String crn;
  public final String reason;

  @JsonCreator
  public ScopeUndeleteRequest(@JsonProperty("crn") String crn,
                              @JsonProperty("reason") String reason) {
    this.crn = crn;
    this.reason = reason;
  }
}
