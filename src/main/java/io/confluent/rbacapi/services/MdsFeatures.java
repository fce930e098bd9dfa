/*
 * Holds the feature flags the service reports, read from a bundled JSON resource and then raised
 * by the app as it enables authentication. The flag map is concurrent and sorted, so marks set
 * during startup are seen by request threads through the read-only view that features returns.
 */
package io.confluent.rbacapi.services;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The feature flags the service reports: baseline flags from {@value #BASELINE_FEATURES_FILE},
 * then the marks the app sets for the authentication it turns on.
 */
public class MdsFeatures {
  public static final String BASELINE_FEATURES_FILE = "mds_features.json";
  public static final String BASIC_AUTH = "basic.auth.1.enabled";
  public static final String TOKEN_VALIDATION = "token.auth.1.enabled";
  public static final String TOKEN_GENERATION = "token.generation.1.enabled";

  // Marks are set while the app starts and read by request threads.
  private final Map<String, Boolean> features;
  private final Map<String, String> legend;

  /**
   * features must be present and hold no null keys or values, since the concurrent copy accepts
   * neither; a missing legend becomes an empty map.
   */
  @JsonCreator
  public MdsFeatures(@JsonProperty("features") Map<String, Boolean> features,
                     @JsonProperty("legend") Map<String, String> legend) {
    this.features = new ConcurrentSkipListMap<>(features);
    this.legend = Collections.unmodifiableMap(
        legend == null ? Collections.emptyMap() : new TreeMap<>(legend));
  }

  /**
   * A missing resource raises IllegalStateException. A read or parse failure, which Jackson raises
   * as an IOException, is rethrown unchecked, and the stream is closed either way.
   */
  public static MdsFeatures loadBaselineFeatures(ObjectMapper objectMapper) {
    try (InputStream in =
             MdsFeatures.class.getClassLoader().getResourceAsStream(BASELINE_FEATURES_FILE)) {
      if (in == null) {
        throw new IllegalStateException("Missing resource " + BASELINE_FEATURES_FILE);
      }
      return objectMapper.readValue(in, MdsFeatures.class);
    } catch (IOException e) {
      throw new UncheckedIOException("Cannot read " + BASELINE_FEATURES_FILE, e);
    }
  }

  public void markBasicAuthEnabled() {
    // Overwrites the baseline value, so a flag shipped as false reads true afterwards.
    features.put(BASIC_AUTH, true);
  }

  public void markTokenValidationEnabled() {
    features.put(TOKEN_VALIDATION, true);
  }

  public void markTokenGenerationEnabled() {
    features.put(TOKEN_GENERATION, true);
  }

  @JsonProperty
  public Map<String, Boolean> features() {
    return Collections.unmodifiableMap(features);
  }

  /** What each flag means. */
  @JsonProperty
  public Map<String, String> legend() {
    return legend;
  }
}
