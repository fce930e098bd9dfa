package io.confluent.rbacapi.services;

/**
 * Source of the deployment's feature configuration; the app keeps the one it is given.
 */
public interface FeatureConfigurationService {
}
