/*
 * Dagger subcomponent that injects FcmReceiverService. Each instance is built from the application
 * component with a ServiceModule wrapping that service, and its ServiceScope bindings are shared
 * only within that subcomponent.
 */
package com.google.area120.sonic.android.app;

import com.google.android.apps.common.inject.ServiceScope;
import com.google.area120.sonic.android.core.FcmReceiverService;
import com.google.area120.sonic.android.inject.FirebaseMessagingServiceComponent;
import com.google.area120.sonic.android.module.ServiceModule;

import dagger.Subcomponent;

@ServiceScope
@Subcomponent(modules = { ServiceModule.class })
public interface SonicFirebaseMessagingServiceComponent
        extends FirebaseMessagingServiceComponent, FcmReceiverService.Injector {
    @Subcomponent.Builder
    interface Builder {
        Builder serviceModule(ServiceModule serviceModule);
        SonicFirebaseMessagingServiceComponent build();
    }

}
