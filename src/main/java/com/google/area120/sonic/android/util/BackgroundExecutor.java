package com.google.area120.sonic.android.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier annotation for the shared background executor.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BackgroundExecutor {
}
