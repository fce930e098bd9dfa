/*
 * Keeps the advertised listeners string it is built with; nothing else is stored.
 */
package io.confluent.auditlogapi.credentials;

/**
 * Reads the credentials of the audit log destination from the broker's advertised listeners.
 */
public class CredentialExtractor {
  private final String advertisedListeners;

  public CredentialExtractor(String advertisedListeners) {
    this.advertisedListeners = advertisedListeners;
  }
}
