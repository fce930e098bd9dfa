/*
 * Plugs the given ObjectMapper, with whatever modules its owner registered, into Jersey's JSON
 * reading and writing for the application/json media type.
 */
package io.confluent.rbacapi.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Reads and writes JSON bodies with the app's ObjectMapper and its modules.
 */
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class MdsJacksonMessageBodyProvider extends JacksonJsonProvider {

  public MdsJacksonMessageBodyProvider(ObjectMapper objectMapper) {
    super(objectMapper);
  }
}
