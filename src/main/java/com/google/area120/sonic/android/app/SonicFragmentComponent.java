package com.google.area120.sonic.android.app;

import com.google.area120.sonic.android.inject.FragmentComponent;
import com.google.area120.sonic.android.inject.FragmentScope;
import com.google.area120.sonic.android.module.FragmentModule;

import dagger.Subcomponent;

/**
 * Fragment-scoped Dagger 2 Subcomponent which provides a {@code FragmentComponent}.
 *
 * @see com.google.area120.sonic.android.module.FragmentModule
 */
@FragmentScope
@Subcomponent(modules = { FragmentModule.class })
public interface SonicFragmentComponent extends FragmentComponent {
}
