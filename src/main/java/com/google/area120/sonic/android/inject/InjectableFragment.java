/*
 * Base fragment whose component comes from its host activity rather than from the application.
 */
package com.google.area120.sonic.android.inject;

import android.support.v4.app.Fragment;

/**
 * Base class for injectable fragments.
 */
public abstract class InjectableFragment extends Fragment {
  private FragmentComponent fragmentComponent;

  /** Inject the fragment. */
  public abstract void inject();

  /**
   * Valid only once the fragment is attached to an InjectableActivity; later calls reuse the
   * cached component.
   */
  public FragmentComponent getFragmentComponent() {
    if (fragmentComponent == null) {
      fragmentComponent = ((InjectableActivity) getActivity()).newFragmentComponent();
    }
    return fragmentComponent;
  }
}
