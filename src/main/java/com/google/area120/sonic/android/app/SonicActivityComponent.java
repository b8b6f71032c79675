package com.google.area120.sonic.android.app;

import com.google.android.apps.common.inject.ActivityScope;
import com.google.android.apps.common.inject.AppCompatActivityModule;
import com.google.area120.sonic.android.inject.ActivityComponent;
import com.google.area120.sonic.android.module.ActivityModule;
import com.google.area120.sonic.android.ui.AddFriendsActivity;
import com.google.area120.sonic.android.ui.BlockedUsersActivity;
import com.google.area120.sonic.android.ui.ConversationsActivity;
import com.google.area120.sonic.android.ui.GoogleSignInActivity;
import com.google.area120.sonic.android.ui.LoungeActivity;
import com.google.area120.sonic.android.ui.OverlayPlayerActivity;
import com.google.area120.sonic.android.ui.PickNamesActivity;
import com.google.area120.sonic.android.ui.ProfileActivity;
import com.google.area120.sonic.android.ui.SearchUsersActivity;

import dagger.Subcomponent;

/**
 * Dagger 2 Component (graph of object instances and the mapping aka Modules which define how to
 * construct and satisfy their dependencies (inject them) via Dependency Injection.
 *
 * In Android, each Activity is actually a sub-graph relative to the global Application graph.
 */
@ActivityScope
@Subcomponent(modules = { ActivityModule.class, AppCompatActivityModule.class })
public interface SonicActivityComponent
        extends
            ActivityComponent,
            AddFriendsActivity.Injector,
            BlockedUsersActivity.Injector,
            ConversationsActivity.Injector,
            GoogleSignInActivity.Injector,
            LoungeActivity.Injector,
            OverlayPlayerActivity.Injector,
            PickNamesActivity.Injector,
            ProfileActivity.Injector,
            SearchUsersActivity.Injector {
    /**
     * Builder interface for {@code SonicActivityComponent} that will be automatically
     * implemented by Dagger when the graph is created based on the Modules specified.
     */
    @Subcomponent.Builder
    interface Builder {
        /**
         * SonicApplication.newActivityComponent never calls this setter and sets only the
         * AppCompatActivityModule.
         */
        Builder activityModule(ActivityModule activityModule);
        /**
         * Takes the activity being injected. Each newActivityComponent call passes a new module
         * wrapping that activity, so every activity gets its own ActivityScope graph.
         */
        Builder appCompatActivityModule(AppCompatActivityModule appCompatActivityModule);
        /**
         * Every activity whose Injector this interface extends can be injected from the component
         * built here. A new activity needs its Injector added to the list above.
         */
        SonicActivityComponent build();
    }

    /**
     * Create a component for fragments.
     *
     * @return SonicFragmentComponent
     */
    SonicFragmentComponent newFragmentComponent();

}
