package com.google.area120.sonic.android.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier annotation for service context objects.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceContext {
}
