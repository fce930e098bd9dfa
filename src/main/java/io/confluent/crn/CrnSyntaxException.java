/*
 * A checked exception whose message quotes the CRN and the reason it failed to parse.
 */
package io.confluent.crn;

/**
 * A resource name (CRN) that does not parse.
 */
public class CrnSyntaxException extends Exception {

  public CrnSyntaxException(String crn, String reason) {
    super("Invalid CRN '" + crn + "': " + reason);
  }
}
