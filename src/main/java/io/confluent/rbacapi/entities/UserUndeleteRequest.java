/*
 * Immutable body for undeleting a user. Jackson passes orgId, user and reason to the annotated
 * constructor and leaves any field the JSON omits as null, so presence checks fall to the
 * validator.
 */
package io.confluent.rbacapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body asking to undelete a user of an organization, with an optional reason.
 * Checked by V2ValidUserUndeleteRequest.
 */
public class UserUndeleteRequest {
  public final String orgId;
  public final String user;
  public final String reason;

  @JsonCreator
  public UserUndeleteRequest(@JsonProperty("orgId") String orgId,
                             @JsonProperty("user") String user,
                             @JsonProperty("reason") String reason) {
    this.orgId = orgId;
    this.user = user;
    this.reason = reason;
  }
}
