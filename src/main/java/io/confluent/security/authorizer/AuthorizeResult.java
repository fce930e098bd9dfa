/*
 * The two outcomes an Authorizer returns, one per action.
 */
package io.confluent.security.authorizer;

/**
 * The authorizer's decision on one action.
 */
public enum AuthorizeResult {
  ALLOWED,
  DENIED
}
