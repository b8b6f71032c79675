package com.google.area120.sonic.android.inject;

/**
 * Dagger component for the "intent service" scope:
 */
public interface IntentServiceComponent {
}
