/*
 * Hands out a fresh ObjectMapper on every call, so modules registered by one owner never reach
 * another owner's mapper.
 */
package io.confluent.rbacapi.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * Builds the service's ObjectMapper; each call gives a new one, which its owner then extends with
 * modules.
 */
public final class MdsObjectMapperProvider {
  private MdsObjectMapperProvider() {
  }

  public static ObjectMapper getObjectMapper() {
    // Times as ISO-8601 text once the java.time module is registered.
    return new ObjectMapper().disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
  }
}
