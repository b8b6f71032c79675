package com.google.area120.sonic.android.module;

import android.app.Service;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.area120.sonic.android.inject.ServiceContext;

import dagger.Provides;
import dagger.Reusable;

@dagger.Module
public class ServiceModule {
  private final Service service;

  public ServiceModule(Service service) {
    this.service = service;
  }

  /**
   * Provides a {@link Service} for the dependency injector.
   */
  @Provides
  public Service provideService() {
    return service;
  }

  /**
   * Provides a {@link Context} for the dependency injector.
   */
  @ServiceContext
  @Provides
  public Context provideContext() {
    // Same object as provideService. The ServiceContext qualifier keeps it apart from other
    // Context bindings.
    return service;
  }

  /**
   * Provides a {@link GoogleApiClient} for the dependency injector.
   *
   * A Google API client with the location services API.
   */
  @Reusable @Provides
  protected GoogleApiClient provideGoogleApiClient(@ServiceContext Context context,
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    // build() does not connect, so callers must call connect(). Connection failures go to the
    // injected listener.
    return new GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .addOnConnectionFailedListener(onConnectionFailedListener)
        .build();
  }

  /**
   * Local broadcast manager obtained from the service.
   */
  @Provides
  public LocalBroadcastManager provideLocalBroadcastManager(
      Service service) {
    // Uses the Service binding, which this module supplies from its constructor argument.
    return LocalBroadcastManager.getInstance(service);
  }
}
