/*
 * Dagger subcomponent that injects FcmInstanceIdService. Its builder requires a ServiceModule
 * wrapping the service, and its ServiceScope bindings are shared only within each built
 * subcomponent.
 */
package com.google.area120.sonic.android.app;

import com.google.android.apps.common.inject.ServiceScope;
import com.google.area120.sonic.android.core.FcmInstanceIdService;
import com.google.area120.sonic.android.inject.InstanceIdListenerServiceComponent;
import com.google.area120.sonic.android.module.ServiceModule;

import dagger.Subcomponent;

@ServiceScope
@Subcomponent(modules = { ServiceModule.class })
public interface SonicInstanceIdListenerServiceComponent
        extends InstanceIdListenerServiceComponent, FcmInstanceIdService.Injector {
    @Subcomponent.Builder
    interface Builder {
        Builder serviceModule(ServiceModule serviceModule);
        SonicInstanceIdListenerServiceComponent build();
    }
}
