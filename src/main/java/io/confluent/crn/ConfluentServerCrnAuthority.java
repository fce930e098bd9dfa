package io.confluent.crn;

/**
 * Names resources of this server as CRNs and parses them back; its operations come with the
 * resources that take CRNs.
 */
public class ConfluentServerCrnAuthority {
}
