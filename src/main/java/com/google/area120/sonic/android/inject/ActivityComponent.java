package com.google.area120.sonic.android.inject;

/**
 * Dagger component for the "activity" scope:
 */
public interface ActivityComponent {
  /**
   * Creates a child component for one fragment. InjectableFragment calls this once per fragment
   * and caches the result.
   */
  FragmentComponent newFragmentComponent();
}
