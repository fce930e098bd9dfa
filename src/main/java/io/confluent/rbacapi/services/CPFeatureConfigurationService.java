package io.confluent.rbacapi.services;

/**
 * The feature configuration of a self-managed deployment, the app's default.
 */
public class CPFeatureConfigurationService implements FeatureConfigurationService {
}
