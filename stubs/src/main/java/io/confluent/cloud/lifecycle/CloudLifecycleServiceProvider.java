// Stand-in for the cloud lifecycle service marker
// (io.confluent.cloud.lifecycle.CloudLifecycleServiceProvider): an auth store that implements it
// runs in cloud mode, where the app keeps no audit log config store.
package io.confluent.cloud.lifecycle;

public interface CloudLifecycleServiceProvider {
}
