package com.google.area120.sonic.android.inject;

/**
 * Dagger component for the "instance id listener service" scope:
 */
public interface InstanceIdListenerServiceComponent {
}
