/*
 * Dagger subcomponent that injects WalkieTalkieService. Its builder takes a ServiceModule wrapping
 * the service, and its ServiceScope bindings live only as long as each built subcomponent.
 */
package com.google.area120.sonic.android.app;

import com.google.android.apps.common.inject.ServiceScope;
import com.google.area120.sonic.android.core.WalkieTalkieService;
import com.google.area120.sonic.android.inject.IntentServiceComponent;
import com.google.area120.sonic.android.module.ServiceModule;

import dagger.Subcomponent;

/**
 * Per-service graph used to inject IntentServices.
 */
@ServiceScope
@Subcomponent(modules = ServiceModule.class)
public interface SonicIntentServiceComponent
        extends IntentServiceComponent, WalkieTalkieService.Injector {
    @Subcomponent.Builder
    interface Builder {
        Builder serviceModule(ServiceModule serviceModule);
        SonicIntentServiceComponent build();
    }
}
