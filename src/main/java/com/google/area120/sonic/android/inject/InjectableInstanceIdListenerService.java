/*
 * Base Firebase instance-ID service that lazily gets a service-scoped component from the
 * application and caches it per service instance.
 */
package com.google.area120.sonic.android.inject;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Base class for injectable instance id listener services.
 */
public abstract class InjectableInstanceIdListenerService extends FirebaseInstanceIdService {
  private InstanceIdListenerServiceComponent instanceIdListenerServiceComponent;

  /** Inject the listener service. */
  public abstract void inject();

  /**
   * Passes itself as the FirebaseInstanceIdService argument; the application must be an
   * InjectableApplication, or the cast throws ClassCastException.
   */
  public InstanceIdListenerServiceComponent getInstanceIdListenerServiceComponent() {
    if (instanceIdListenerServiceComponent == null) {
      instanceIdListenerServiceComponent =
          ((InjectableApplication) getApplication()).newInstanceIdListenerServiceComponent(this);
    }
    return instanceIdListenerServiceComponent;
  }
}
