/*
 * Base Firebase messaging service that lazily builds its service-scoped component by asking the
 * application, then keeps it for the life of the service instance.
 */
package com.google.area120.sonic.android.inject;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Base class for injectable Firebase messaging services.
 */
public abstract class InjectableFirebaseMessagingService extends FirebaseMessagingService {
  private FirebaseMessagingServiceComponent firebaseMessagingServiceComponent;

  /** Inject the messaging service. */
  public abstract void inject();

  /**
   * The first call creates and caches the component; getApplication() must return an
   * InjectableApplication, or the cast throws.
   */
  public FirebaseMessagingServiceComponent getFirebaseMessagingServiceComponent() {
    if (firebaseMessagingServiceComponent == null) {
      firebaseMessagingServiceComponent =
          ((InjectableApplication) getApplication()).newFirebaseMessagingServiceComponent(this);
    }
    return firebaseMessagingServiceComponent;
  }
}
