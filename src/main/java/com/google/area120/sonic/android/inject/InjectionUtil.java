/*
 * Finds the activity component behind any context by unwrapping ContextWrapper layers until an
 * InjectableActivity appears.
 */
package com.google.area120.sonic.android.inject;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Utility methods for injecting Android classes.
 */
public final class InjectionUtil {
  private InjectionUtil() {}

  /**
   * For example, a ContextThemeWrapper around an InjectableActivity unwraps once, while the
   * application context reaches a base that is not a wrapper, and the method throws.
   */
  public static ActivityComponent getActivityComponent(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof InjectableActivity) {
        return ((InjectableActivity) context).getActivityComponent();
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    throw new IllegalArgumentException("Can't inject ActivityComponent from ApplicationContext");
  }
}
