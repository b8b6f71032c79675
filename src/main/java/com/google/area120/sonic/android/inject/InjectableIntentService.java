/*
 * Base intent service that gets its component from the application on first request and reuses it
 * afterwards.
 */
package com.google.area120.sonic.android.inject;

import android.app.IntentService;

/**
 * Base class for injectable intent services.
 */
public abstract class InjectableIntentService extends IntentService {
  private IntentServiceComponent intentServiceComponent;

  /** Inject the intent service. */
  public abstract void inject();

  /**
   * The name is passed to IntentService, which uses it to name its worker thread.
   */
  public InjectableIntentService(String name) {
    super(name);
  }

  public IntentServiceComponent getIntentServiceComponent() {
    if (intentServiceComponent == null) {
      intentServiceComponent =
          ((InjectableApplication) getApplication()).newIntentServiceComponent(this);
    }
    return intentServiceComponent;
  }
}
