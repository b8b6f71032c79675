/*
 * Application-wide Dagger bindings: Google sign-in and API client setup, resources, shared
 * preferences, a main-thread handler and one shared scheduled thread pool that is also exposed as
 * the qualified background executor. It builds on ApplicationModule, which supplies the
 * @ApplicationContext context and @MainLooper looper used here. All providers are static, so
 * Dagger never has to instantiate the module.
 */
package com.google.area120.sonic.android.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.apps.common.inject.ApplicationModule;
import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.ErrorLoggingExecutorService;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import dagger.Binds;
import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * Provides dependency injected dependencies for application-scoped singleton objects.
 */
@dagger.Module(includes = ApplicationModule.class)
public abstract class SonicApplicationModule {
  private SonicApplicationModule() {}

  private static final String CLIENT_ID =
      "YOUR_OAUTH_CLIENT_ID."
          + "apps.googleusercontent.com";

  /**
   * Singleton options requesting an ID token for CLIENT_ID plus the user's email; they are fed
   * into the API client builder below.
   */
  @Provides
  @Singleton
  static GoogleSignInOptions provideGoogleSignInOptions() {
    return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(CLIENT_ID)
        .requestEmail()
        .build();
  }

  /**
   * The builder itself is a singleton, so every consumer gets the same instance, already carrying
   * the sign-in and App Invite APIs.
   */
  @Provides
  @Singleton
  static GoogleApiClient.Builder provideGoogleApiClientBuilder(
      @ApplicationContext Context context, GoogleSignInOptions options) {
    return new GoogleApiClient.Builder(context)
        .addApi(Auth.GOOGLE_SIGN_IN_API, options)
        .addApi(AppInvite.API);
  }

  @Provides
  static Resources provideResources(Application application) {
    return application.getResources();
  }

  /**
   * Unscoped, so each injection looks up the default preferences for the application context
   * again.
   */
  @Provides
  static SharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * A thread pool with two threads fewer than the number of cores, but at least eight.
   */
  @Provides
  @Singleton
  static ListeningScheduledExecutorService provideListeningExecutorService() {
    // For example, on 4 cores max(8, 2) gives 8 threads, and on 16 cores max(8, 14) gives 14.
    return ErrorLoggingExecutorService.decorate(
        MoreExecutors.listeningDecorator(
            Executors.newScheduledThreadPool(Math.max(
                8,
                Runtime.getRuntime().availableProcessors() - 2))));
  }

  @MainLooper
  @Provides
  static Handler provideMainLooperHandler(@MainLooper Looper looper) {
    return new Handler(looper);
  }

  @Binds @BackgroundExecutor
  abstract ListeningExecutorService provideBackgroundExecutorService(
      ListeningScheduledExecutorService executor);
}
