package com.google.area120.sonic.android.inject;

/**
 * Dagger component for the "fragment" scope:
 */
public interface FragmentComponent {
}
