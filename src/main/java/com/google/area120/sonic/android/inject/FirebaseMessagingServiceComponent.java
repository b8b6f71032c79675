package com.google.area120.sonic.android.inject;

/**
 * Dagger component for the "firebase messaging service" scope:
 */
public interface FirebaseMessagingServiceComponent {
}
