/*
 * Abstract application that acts as the factory for each per-scope component. Each injectable base
 * class casts getApplication() to this type, calls the matching new...Component method with itself
 * once, and caches the result. Subclasses supply the concrete components.
 */
package com.google.area120.sonic.android.inject;

import com.google.android.apps.common.inject.ApplicationComponentBuilder;
import com.google.android.apps.common.inject.ComponentApplication;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Sonic implementation of a {@link ComponentApplication}, that creates the components for
 * injectable activities and services.
 */
public abstract class InjectableApplication<C, CB extends ApplicationComponentBuilder<C>>
    extends ComponentApplication<C, CB> {

  /** Inject the application. */
  public abstract void inject();

  /**
   * Reached through InjectableActivity.getActivityComponent, which in turn serves fragments and
   * InjectionUtil.
   */
  public abstract ActivityComponent newActivityComponent(InjectableActivity activity);
  public abstract FirebaseMessagingServiceComponent newFirebaseMessagingServiceComponent(
      FirebaseMessagingService messagingService);
  public abstract InstanceIdListenerServiceComponent newInstanceIdListenerServiceComponent(
      FirebaseInstanceIdService service);
  public abstract IntentServiceComponent newIntentServiceComponent(InjectableIntentService service);
}
