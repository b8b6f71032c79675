package com.google.android.apps.common.inject;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity an activity component is built for, as an Activity and as its Context.
 */
@Module
public class AppCompatActivityModule {
  private final AppCompatActivity activity;

  public AppCompatActivityModule(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Provides
  public Activity provideActivity() {
    return activity;
  }

  @Provides
  @ActivityContext
  public Context provideActivityContext() {
    return activity;
  }
}
