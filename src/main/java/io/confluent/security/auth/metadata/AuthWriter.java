package io.confluent.security.auth.metadata;

/**
 * Write side of the security metadata store, used on the leader; its operations come with the
 * resources that write role bindings and ACLs.
 */
public interface AuthWriter {
}
