/*
 * Base activity that lazily gets its activity-scoped component from the application and derives
 * fragment components from it.
 */
package com.google.area120.sonic.android.inject;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity that can be injected.
 */
public abstract class InjectableActivity extends AppCompatActivity {
  private ActivityComponent activityComponent;

  /**
   * Inject the activity.
   */
  public abstract void inject();

  /**
   * The first call creates and caches the component; getApplication() must return an
   * InjectableApplication, or the cast throws.
   */
  public ActivityComponent getActivityComponent() {
    if (activityComponent == null) {
      activityComponent = ((InjectableApplication) getApplication()).newActivityComponent(this);
    }
    return activityComponent;
  }

  public FragmentComponent newFragmentComponent() {
    return getActivityComponent().newFragmentComponent();
  }
}
