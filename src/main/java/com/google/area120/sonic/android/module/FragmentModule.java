package com.google.area120.sonic.android.module;

/**
 * Module providing dependencies that have a Fragment lifecycle.
 */
@dagger.Module
public class FragmentModule {
}
