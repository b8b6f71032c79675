/*
 * Dagger module deriving dependencies from the component's Activity.
 */
package com.google.area120.sonic.android.module;

import android.app.Activity;
import android.content.ContentResolver;

import dagger.Provides;
import dagger.Reusable;

@dagger.Module
public class ActivityModule {
  /**
   * Provides the activity's content resolver.
   */
  @Provides @Reusable
  protected ContentResolver provideContentResolver(Activity activity) {
    // Needs an Activity binding from the enclosing component; @Reusable lets Dagger reuse the
    // result.
    return activity.getContentResolver();
  }
}
