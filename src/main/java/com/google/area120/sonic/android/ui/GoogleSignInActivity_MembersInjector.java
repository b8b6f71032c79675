/*
 * Fills the four @Inject fields of GoogleSignInActivity from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then asks each provider for a value and
 * assigns it directly, which is why those fields are not private. The static inject helpers each
 * set a single field from a given provider.
 */
package com.google.area120.sonic.android.ui;

import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.area120.sonic.android.core.FirebaseAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleSignInActivity_MembersInjector
        implements MembersInjector<GoogleSignInActivity> {
    private final Provider<GoogleSignInOptions> mSignInOptionsProvider;
    private final Provider<GoogleApiClient.Builder> mApiClientBuilderProvider;
    private final Provider<FirebaseAccountManager> mAccountManagerProvider;
    private final Provider<SharedPreferences> mPrefsProvider;
    public GoogleSignInActivity_MembersInjector(
            Provider<GoogleSignInOptions> mSignInOptionsProvider,
            Provider<GoogleApiClient.Builder> mApiClientBuilderProvider,
            Provider<FirebaseAccountManager> mAccountManagerProvider,
            Provider<SharedPreferences> mPrefsProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
        assert mSignInOptionsProvider != null;
        this.mSignInOptionsProvider = mSignInOptionsProvider;
        assert mApiClientBuilderProvider != null;
        this.mApiClientBuilderProvider = mApiClientBuilderProvider;
        assert mAccountManagerProvider != null;
        this.mAccountManagerProvider = mAccountManagerProvider;
        assert mPrefsProvider != null;
        this.mPrefsProvider = mPrefsProvider;
    }

    public static MembersInjector<GoogleSignInActivity> create(
            Provider<GoogleSignInOptions> mSignInOptionsProvider,
            Provider<GoogleApiClient.Builder> mApiClientBuilderProvider,
            Provider<FirebaseAccountManager> mAccountManagerProvider,
            Provider<SharedPreferences> mPrefsProvider) {
        // Static factory with the same effect as calling the constructor.
        return new GoogleSignInActivity_MembersInjector(
                mSignInOptionsProvider,
                mApiClientBuilderProvider,
                mAccountManagerProvider,
                mPrefsProvider);
    }

    @Override
    public void injectMembers(GoogleSignInActivity instance) {
        // Rejects a null activity up front with a clear message, instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call fetches a value, so whether the activity gets a shared instance or a new one
        // depends on each provider's binding.
        instance.mSignInOptions = mSignInOptionsProvider.get();
        instance.mApiClientBuilder = mApiClientBuilderProvider.get();
        instance.mAccountManager = mAccountManagerProvider.get();
        instance.mPrefs = mPrefsProvider.get();
    }

    /**
     * Sets only mSignInOptions and leaves the other fields untouched.
     */
    public static void injectMSignInOptions(
            GoogleSignInActivity instance, Provider<GoogleSignInOptions> mSignInOptionsProvider) {
        instance.mSignInOptions = mSignInOptionsProvider.get();
    }

    public static void injectMApiClientBuilder(
            GoogleSignInActivity instance,
            Provider<GoogleApiClient.Builder> mApiClientBuilderProvider) {
        instance.mApiClientBuilder = mApiClientBuilderProvider.get();
    }

    public static void injectMAccountManager(
            GoogleSignInActivity instance,
            Provider<FirebaseAccountManager> mAccountManagerProvider) {
        instance.mAccountManager = mAccountManagerProvider.get();
    }

    public static void injectMPrefs(
            GoogleSignInActivity instance, Provider<SharedPreferences> mPrefsProvider) {
        instance.mPrefs = mPrefsProvider.get();
    }
}
