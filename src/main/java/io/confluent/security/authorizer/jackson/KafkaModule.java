/*
 * Registers four Jackson handlers so a KafkaPrincipal round-trips as its "Type:name" text, both as
 * a JSON value and as a map key. Reading goes through Kafka's SecurityUtils.parseKafkaPrincipal.
 * The module must be registered on an ObjectMapper before that mapper handles types holding
 * principals.
 */
package io.confluent.security.authorizer.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.IOException;

import org.apache.kafka.common.security.auth.KafkaPrincipal;
import org.apache.kafka.common.utils.SecurityUtils;

/**
 * Jackson module for the authorizer's Kafka types: a KafkaPrincipal is written and read as its
 * "Type:name" string, as a value and as a map key.
 */
public class KafkaModule extends SimpleModule {

  public KafkaModule() {
    super("KafkaModule");
    // Values are written with toString, which for a KafkaPrincipal gives "Type:name", e.g.
    // "User:alice". That is the form parse reads back.
    addSerializer(KafkaPrincipal.class, ToStringSerializer.instance);
    // Map keys need their own serializer, because a value serializer writes a value, not a field
    // name.
    addKeySerializer(KafkaPrincipal.class, new PrincipalKeySerializer());
    addDeserializer(KafkaPrincipal.class, new JsonDeserializer<KafkaPrincipal>() {
      @Override
      public KafkaPrincipal deserialize(JsonParser p, DeserializationContext ctxt)
          throws IOException {
        return parse(p.getValueAsString(), ctxt);
      }
    });
    addKeyDeserializer(KafkaPrincipal.class, new KeyDeserializer() {
      @Override
      public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
        return parse(key, ctxt);
      }
    });
  }

  private static KafkaPrincipal parse(String value, DeserializationContext ctxt)
      throws IOException {
    try {
      return SecurityUtils.parseKafkaPrincipal(value);
    } catch (IllegalArgumentException e) {
      // A string SecurityUtils rejects becomes Jackson's invalid-format error, naming the value
      // and the parser's message, instead of a bare IllegalArgumentException escaping the mapper.
      throw ctxt.weirdStringException(value, KafkaPrincipal.class, e.getMessage());
    }
  }

  private static class PrincipalKeySerializer
      extends com.fasterxml.jackson.databind.JsonSerializer<KafkaPrincipal> {
    @Override
    public void serialize(KafkaPrincipal value, JsonGenerator gen, SerializerProvider provider)
        throws IOException {
      gen.writeFieldName(value.toString());
    }
  }
}
