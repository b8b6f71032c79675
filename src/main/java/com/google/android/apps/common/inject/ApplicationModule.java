/*
 * Supplies three bindings to a Dagger graph from the Application passed at construction. These are
 * the Application itself, the same object as a Context under @ApplicationContext, and the
 * process's main Looper under @MainLooper.
 */
package com.google.android.apps.common.inject;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.android.apps.common.inject.annotation.MainLooper;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Application, its Context and the main Looper.
 */
@Module
public class ApplicationModule {
  private final Application application;

  public ApplicationModule(Application application) {
    this.application = application;
  }

  @Provides
  public Application provideApplication() {
    return application;
  }

  @Provides
  @ApplicationContext
  public Context provideContext() {
    return application;
  }

  @Provides
  @MainLooper
  public Looper provideMainLooper() {
    return Looper.getMainLooper();
  }
}
