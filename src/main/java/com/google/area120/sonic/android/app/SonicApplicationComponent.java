package com.google.area120.sonic.android.app;

import com.google.android.apps.common.inject.ApplicationComponentBuilder;
import com.google.android.apps.common.inject.ApplicationModule;
import com.google.area120.sonic.android.core.CoreModule;
import com.google.area120.sonic.android.module.SonicApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-specific Dagger component, specifying the modules which satisfy the Application
 * dependencies and the builders for the per-activity and per-service subcomponents.
 */
@Component(modules = {ApplicationModule.class, SonicApplicationModule.class, CoreModule.class})
@Singleton
public interface SonicApplicationComponent {
    // Assigns SonicApplication's @Inject fields; SonicApplication.inject calls it from onCreate.
    void inject(SonicApplication application);

    // Each method returns a new builder for a child graph that sees the Singleton bindings of this
    // component.
    SonicActivityComponent.Builder activityComponentBuilder();
    SonicIntentServiceComponent.Builder intentServiceComponentBuilder();
    SonicFirebaseMessagingServiceComponent.Builder firebaseMessagingServiceComponentBuilder();
    SonicInstanceIdListenerServiceComponent.Builder instanceIdListenerServiceComponentBuilder();

    /**
     * Builder for SonicApplicationComponent that will contain required objects (Dependencies).
     */
    @Component.Builder
    interface Builder extends ApplicationComponentBuilder<SonicApplicationComponent> {
        /**
         * The only module the caller must supply; newBuilder passes one wrapping the Application.
         */
        Builder applicationModule(ApplicationModule applicationModule);
        SonicApplicationComponent build();
    }
}
