/*
 * Builds the app's object graph and injects the application, its activities and its services. The
 * root component creates one Provider per app-wide dependency, in dependency order. Most service
 * objects are wrapped in DoubleCheck, so each is created on the first get and reused afterwards.
 * Callers must go through builder(), set an ApplicationModule and build, then either inject the
 * SonicApplication or ask for a child component builder. Child components are inner classes, so
 * every activity and service they inject shares the root's single backend, account manager and
 * message listener.
 */
package com.google.area120.sonic.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.apps.common.inject.AppCompatActivityModule;
import com.google.android.apps.common.inject.ApplicationModule;
import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;
import com.google.android.apps.common.inject.ApplicationModule_ProvideMainLooperFactory;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.area120.sonic.android.core.AnalyticsHelper;
import com.google.area120.sonic.android.core.AnalyticsHelper_Factory;
import com.google.area120.sonic.android.core.CoreModule_ProvideChannelBuilderFactory;
import com.google.area120.sonic.android.core.CoreModule_ProvideFirebaseAnalyticsFactory;
import com.google.area120.sonic.android.core.FcmInstanceIdService;
import com.google.area120.sonic.android.core.FcmInstanceIdService_MembersInjector;
import com.google.area120.sonic.android.core.FcmReceiverService;
import com.google.area120.sonic.android.core.FcmReceiverService_MembersInjector;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.FirebaseAccountManager_Factory;
import com.google.area120.sonic.android.core.FirebaseLoungeListener;
import com.google.area120.sonic.android.core.FirebaseLoungeListener_Factory;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.core.FirebaseMessageListener_Factory;
import com.google.area120.sonic.android.core.FirebasePresenceManager;
import com.google.area120.sonic.android.core.FirebasePresenceManager_Factory;
import com.google.area120.sonic.android.core.SonicBackend;
import com.google.area120.sonic.android.core.SonicBackend_Factory;
import com.google.area120.sonic.android.core.SonicMessageReader;
import com.google.area120.sonic.android.core.SonicMessageReader_Factory;
import com.google.area120.sonic.android.core.SonicMessageWriter;
import com.google.area120.sonic.android.core.SonicMessageWriter_Factory;
import com.google.area120.sonic.android.core.UriPlayer;
import com.google.area120.sonic.android.core.UriPlayer_Factory;
import com.google.area120.sonic.android.core.WalkieTalkieService;
import com.google.area120.sonic.android.core.WalkieTalkieService_MembersInjector;
import com.google.area120.sonic.android.module.ActivityModule;
import com.google.area120.sonic.android.module.ServiceModule;
import com.google.area120.sonic.android.module.SonicApplicationModule_ProvideGoogleApiClientBuilderFactory;
import com.google.area120.sonic.android.module.SonicApplicationModule_ProvideGoogleSignInOptionsFactory;
import com.google.area120.sonic.android.module.SonicApplicationModule_ProvideListeningExecutorServiceFactory;
import com.google.area120.sonic.android.module.SonicApplicationModule_ProvideMainLooperHandlerFactory;
import com.google.area120.sonic.android.module.SonicApplicationModule_ProvideSharedPreferencesFactory;
import com.google.area120.sonic.android.ui.AddFriendsActivity;
import com.google.area120.sonic.android.ui.AddFriendsActivity_MembersInjector;
import com.google.area120.sonic.android.ui.BlockedUsersActivity;
import com.google.area120.sonic.android.ui.BlockedUsersActivity_MembersInjector;
import com.google.area120.sonic.android.ui.ConversationsActivity;
import com.google.area120.sonic.android.ui.ConversationsActivity_MembersInjector;
import com.google.area120.sonic.android.ui.GoogleSignInActivity;
import com.google.area120.sonic.android.ui.GoogleSignInActivity_MembersInjector;
import com.google.area120.sonic.android.ui.LoungeActivity;
import com.google.area120.sonic.android.ui.LoungeActivity_MembersInjector;
import com.google.area120.sonic.android.ui.OverlayPlayerActivity;
import com.google.area120.sonic.android.ui.OverlayPlayerActivity_MembersInjector;
import com.google.area120.sonic.android.ui.PickNamesActivity;
import com.google.area120.sonic.android.ui.PickNamesActivity_MembersInjector;
import com.google.area120.sonic.android.ui.ProfileActivity;
import com.google.area120.sonic.android.ui.ProfileActivity_MembersInjector;
import com.google.area120.sonic.android.ui.SearchUsersActivity;
import com.google.area120.sonic.android.ui.SearchUsersActivity_MembersInjector;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.okhttp.OkHttpChannelBuilder;

import javax.inject.Provider;

/**
 * Root component. One instance is meant to live for the whole app, because the DoubleCheck
 * providers it holds are the only thing making those objects single per graph; a second root would
 * create a second backend, account manager and so on.
 */
public final class DaggerSonicApplicationComponent implements SonicApplicationComponent {
  /**
   * Unscoped providers such as this one call their module factory on every get, while the
   * DoubleCheck-wrapped ones below return one cached instance.
   */
  private Provider<Context> provideContextProvider;
  private Provider<Looper> provideMainLooperProvider;
  private Provider<Handler> provideMainLooperHandlerProvider;
  private Provider<ListeningScheduledExecutorService> provideListeningExecutorServiceProvider;
  /**
   * Holds the very same Provider object as provideListeningExecutorServiceProvider, so background
   * work and scheduled work run on one shared executor instance.
   */
  private Provider<ListeningExecutorService> provideBackgroundExecutorServiceProvider;
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;
  private Provider<AnalyticsHelper> analyticsHelperProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<OkHttpChannelBuilder> provideChannelBuilderProvider;
  private Provider<SonicBackend> sonicBackendProvider;
  private Provider<FirebaseAccountManager> firebaseAccountManagerProvider;
  private Provider<SonicMessageReader> sonicMessageReaderProvider;
  private Provider<FirebaseMessageListener> firebaseMessageListenerProvider;
  /**
   * Fills the injectable fields of SonicApplication when inject(SonicApplication) is called; it is
   * built once in initialize and reused.
   */
  private MembersInjector<SonicApplication> sonicApplicationMembersInjector;
  private Provider<GoogleSignInOptions> provideGoogleSignInOptionsProvider;
  private Provider<GoogleApiClient.Builder> provideGoogleApiClientBuilderProvider;
  private Provider<FirebaseLoungeListener> firebaseLoungeListenerProvider;
  private Provider<FirebasePresenceManager> firebasePresenceManagerProvider;
  /**
   * These four fields hand out child component builders; each get returns a new builder, so
   * callers never share builder state.
   */
  private Provider<SonicActivityComponent.Builder> activityComponentBuilderProvider;
  private Provider<SonicIntentServiceComponent.Builder> intentServiceComponentBuilderProvider;
  private Provider<SonicFirebaseMessagingServiceComponent.Builder>
      firebaseMessagingServiceComponentBuilderProvider;
  private Provider<SonicInstanceIdListenerServiceComponent.Builder>
      instanceIdListenerServiceComponentBuilderProvider;

  /**
   * Private so that the only way in is Builder.build, which has already checked that an
   * ApplicationModule is present. The assert only runs when assertions are enabled.
   */
  private DaggerSonicApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set applicationModule(...) on the returned builder before build(), or build()
   * throws IllegalStateException.
   */
  public static SonicApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fills every provider field. Each factory's create call receives the current value of the
   * fields passed to it, so a provider must be assigned before any line that passes it on. Moving
   * a line above its dependencies would hand a null provider to the factory, and the failure would
   * appear only at the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityComponentBuilderProvider = new Factory<SonicActivityComponent.Builder>() {
      @Override
      public SonicActivityComponent.Builder get() {
        return new SonicActivityComponentBuilder();
      }
    };
    this.intentServiceComponentBuilderProvider =
        new Factory<SonicIntentServiceComponent.Builder>() {
          @Override
          public SonicIntentServiceComponent.Builder get() {
            return new SonicIntentServiceComponentBuilder();
          }
        };
    this.firebaseMessagingServiceComponentBuilderProvider =
        new Factory<SonicFirebaseMessagingServiceComponent.Builder>() {
          @Override
          public SonicFirebaseMessagingServiceComponent.Builder get() {
            return new SonicFirebaseMessagingServiceComponentBuilder();
          }
        };
    this.instanceIdListenerServiceComponentBuilderProvider =
        new Factory<SonicInstanceIdListenerServiceComponent.Builder>() {
          @Override
          public SonicInstanceIdListenerServiceComponent.Builder get() {
            return new SonicInstanceIdListenerServiceComponentBuilder();
          }
        };
    // DoubleCheck makes the executor a lazily created singleton for this component: the module
    // method runs once, on the first get from any thread.
    this.provideListeningExecutorServiceProvider =
        DoubleCheck.provider(SonicApplicationModule_ProvideListeningExecutorServiceFactory.create());
    // The raw double cast works around Java generics invariance. A Provider of the scheduled
    // subtype cannot be assigned directly to a Provider of ListeningExecutorService, even though
    // every scheduled service is also a listening service.
    this.provideBackgroundExecutorServiceProvider =
        (Provider<ListeningExecutorService>) (Provider) provideListeningExecutorServiceProvider;
    // Context and the main looper come from the ApplicationModule passed to the builder, which is
    // why build() insists on it.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    this.provideMainLooperProvider =
        ApplicationModule_ProvideMainLooperFactory.create(builder.applicationModule);
    // Not wrapped in DoubleCheck, so each get asks the module for a Handler again, using the
    // looper provider above.
    this.provideMainLooperHandlerProvider =
        SonicApplicationModule_ProvideMainLooperHandlerFactory.create(provideMainLooperProvider);
    this.provideFirebaseAnalyticsProvider =
        CoreModule_ProvideFirebaseAnalyticsFactory.create(provideContextProvider);
    // Analytics access is cached once here, even though the FirebaseAnalytics provider underneath
    // is unscoped.
    this.analyticsHelperProvider =
        DoubleCheck.provider(AnalyticsHelper_Factory.create(provideFirebaseAnalyticsProvider));
    this.provideSharedPreferencesProvider =
        SonicApplicationModule_ProvideSharedPreferencesFactory.create(provideContextProvider);
    // The channel builder reads the context, the shared executor and shared preferences. Caching
    // it means every consumer of SonicBackend below uses the same channel setup.
    this.provideChannelBuilderProvider =
        DoubleCheck.provider(
            CoreModule_ProvideChannelBuilderFactory.create(
                provideContextProvider,
                provideBackgroundExecutorServiceProvider,
                provideSharedPreferencesProvider));
    // SonicBackend depends on the cached channel builder, so that must be assigned first. Most
    // later singletons, and many activities, take this same provider.
    this.sonicBackendProvider =
        DoubleCheck.provider(
            SonicBackend_Factory.create(
                provideBackgroundExecutorServiceProvider, provideChannelBuilderProvider));
    // The account manager is the most widely shared singleton: the reader, listener, lounge,
    // presence and message writer objects and nearly every activity and service receive this
    // provider.
    this.firebaseAccountManagerProvider =
        DoubleCheck.provider(
            FirebaseAccountManager_Factory.create(
                provideContextProvider,
                sonicBackendProvider,
                provideBackgroundExecutorServiceProvider,
                provideSharedPreferencesProvider));
    // The message reader is built from the analytics helper, account manager and backend
    // singletons, which is why it comes after all three.
    this.sonicMessageReaderProvider =
        DoubleCheck.provider(
            SonicMessageReader_Factory.create(
                provideContextProvider,
                provideBackgroundExecutorServiceProvider,
                analyticsHelperProvider,
                firebaseAccountManagerProvider,
                sonicBackendProvider));
    // The message listener is the last link in the chain context, handler, analytics, account
    // manager, backend, reader. The application, several activities and both messaging services
    // inject it.
    this.firebaseMessageListenerProvider =
        DoubleCheck.provider(
            FirebaseMessageListener_Factory.create(
                provideContextProvider,
                provideMainLooperHandlerProvider,
                analyticsHelperProvider,
                firebaseAccountManagerProvider,
                sonicBackendProvider,
                sonicMessageReaderProvider));
    // The application receives the shared executor, the message listener and preferences. The
    // listener passed here is the same cached instance the activities and services get later.
    this.sonicApplicationMembersInjector =
        SonicApplication_MembersInjector.create(
            provideBackgroundExecutorServiceProvider,
            firebaseMessageListenerProvider,
            provideSharedPreferencesProvider);
    // Sign-in options are cached and fed into the cached GoogleApiClient.Builder below. The
    // sign-in and profile activities therefore receive the same builder object, not a fresh one
    // each time.
    this.provideGoogleSignInOptionsProvider =
        DoubleCheck.provider(SonicApplicationModule_ProvideGoogleSignInOptionsFactory.create());
    this.provideGoogleApiClientBuilderProvider =
        DoubleCheck.provider(
            SonicApplicationModule_ProvideGoogleApiClientBuilderFactory.create(
                provideContextProvider, provideGoogleSignInOptionsProvider));
    // Lounge and presence managers each depend only on the account manager singleton. They are
    // consumed by LoungeActivity and OverlayPlayerActivity respectively.
    this.firebaseLoungeListenerProvider =
        DoubleCheck.provider(FirebaseLoungeListener_Factory.create(firebaseAccountManagerProvider));
    this.firebasePresenceManagerProvider =
        DoubleCheck.provider(
            FirebasePresenceManager_Factory.create(firebaseAccountManagerProvider));
  }

  /**
   * Each call goes through the factory above and returns a new SonicActivityComponentBuilder;
   * building it yields a new activity component with fresh member injectors but the same root
   * singletons.
   */
  @Override
  public SonicActivityComponent.Builder activityComponentBuilder() {
    return activityComponentBuilderProvider.get();
  }

  @Override
  public SonicIntentServiceComponent.Builder intentServiceComponentBuilder() {
    return intentServiceComponentBuilderProvider.get();
  }

  @Override
  public SonicFirebaseMessagingServiceComponent.Builder firebaseMessagingServiceComponentBuilder() {
    return firebaseMessagingServiceComponentBuilderProvider.get();
  }

  @Override
  public SonicInstanceIdListenerServiceComponent.Builder instanceIdListenerServiceComponentBuilder() {
    return instanceIdListenerServiceComponentBuilderProvider.get();
  }

  /**
   * Populates the application's fields from the shared executor, message listener and preferences
   * providers set up in initialize.
   */
  @Override
  public void inject(SonicApplication app) {
    sonicApplicationMembersInjector.injectMembers(app);
  }

  /**
   * Collects the one required module. Only applicationModule is stored; nothing else about the
   * build can be configured.
   */
  private static final class Builder implements SonicApplicationComponent.Builder {
    private ApplicationModule applicationModule;

    @Override
    public SonicApplicationComponent build() {
      // Fails fast when applicationModule(...) was never called, naming the missing module class,
      // instead of failing later inside a context or looper factory.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSonicApplicationComponent(this);
    }

    @Override
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null right away with a NullPointerException from Preconditions.checkNotNull, so
      // build() never sees a half-set builder. Returning this allows chained calls.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Activity-level child component. As a non-static inner class it reads the enclosing root's
   * provider fields directly, so every activity it injects shares the root's singletons.
   */
  private final class SonicActivityComponentImpl implements SonicActivityComponent {
    private MembersInjector<GoogleSignInActivity> googleSignInActivityMembersInjector;
    private MembersInjector<AddFriendsActivity> addFriendsActivityMembersInjector;
    private MembersInjector<BlockedUsersActivity> blockedUsersActivityMembersInjector;
    private MembersInjector<ConversationsActivity> conversationsActivityMembersInjector;
    private MembersInjector<LoungeActivity> loungeActivityMembersInjector;
    /**
     * These two providers are defined only at activity level, and neither is wrapped in
     * DoubleCheck. Each get makes a new UriPlayer or SonicMessageWriter instead of reusing one.
     */
    private Provider<UriPlayer> uriPlayerProvider;
    private Provider<SonicMessageWriter> sonicMessageWriterProvider;
    private MembersInjector<OverlayPlayerActivity> overlayPlayerActivityMembersInjector;
    private MembersInjector<PickNamesActivity> pickNamesActivityMembersInjector;
    private MembersInjector<ProfileActivity> profileActivityMembersInjector;
    private MembersInjector<SearchUsersActivity> searchUsersActivityMembersInjector;

    /**
     * Created only by SonicActivityComponentBuilder.build; initialize runs once per component
     * instance.
     */
    private SonicActivityComponentImpl(SonicActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SonicActivityComponentBuilder builder) {
      // Each injector is built from the root's providers. Order matters here only for
      // uriPlayerProvider and sonicMessageWriterProvider, which must exist before the overlay
      // player injector is created.
      this.addFriendsActivityMembersInjector =
          AddFriendsActivity_MembersInjector.create(
              firebaseAccountManagerProvider, sonicBackendProvider);
      this.blockedUsersActivityMembersInjector =
          BlockedUsersActivity_MembersInjector.create(
              provideMainLooperHandlerProvider, firebaseAccountManagerProvider);
      this.conversationsActivityMembersInjector =
          ConversationsActivity_MembersInjector.create(
              provideMainLooperHandlerProvider,
              provideBackgroundExecutorServiceProvider,
              firebaseAccountManagerProvider,
              firebaseMessageListenerProvider,
              provideSharedPreferencesProvider);
      this.googleSignInActivityMembersInjector =
          GoogleSignInActivity_MembersInjector.create(
              provideGoogleSignInOptionsProvider,
              provideGoogleApiClientBuilderProvider,
              firebaseAccountManagerProvider,
              provideSharedPreferencesProvider);
      this.loungeActivityMembersInjector =
          LoungeActivity_MembersInjector.create(
              provideMainLooperHandlerProvider,
              firebaseAccountManagerProvider,
              firebaseLoungeListenerProvider);
      this.uriPlayerProvider =
          UriPlayer_Factory.create(
              provideContextProvider, provideBackgroundExecutorServiceProvider);
      // Same factory and arguments as the writer in SonicIntentServiceComponentImpl. Because
      // neither is cached, an activity and the walkie-talkie service each get their own writer
      // over the same shared backend, account manager and listener.
      this.sonicMessageWriterProvider =
          SonicMessageWriter_Factory.create(
              provideBackgroundExecutorServiceProvider,
              firebaseAccountManagerProvider,
              firebaseMessageListenerProvider,
              analyticsHelperProvider,
              sonicBackendProvider);
      // Takes the largest set of dependencies of any injector here: it mixes the local player and
      // writer providers with seven root-level providers, including the presence manager and the
      // message reader.
      this.overlayPlayerActivityMembersInjector =
          OverlayPlayerActivity_MembersInjector.create(
              provideMainLooperHandlerProvider,
              uriPlayerProvider,
              firebaseAccountManagerProvider,
              firebasePresenceManagerProvider,
              firebaseMessageListenerProvider,
              sonicMessageReaderProvider,
              sonicMessageWriterProvider,
              provideSharedPreferencesProvider);
      this.pickNamesActivityMembersInjector =
          PickNamesActivity_MembersInjector.create(
              firebaseAccountManagerProvider,
              sonicBackendProvider,
              provideMainLooperHandlerProvider);
      this.profileActivityMembersInjector =
          ProfileActivity_MembersInjector.create(
              provideGoogleApiClientBuilderProvider,
              firebaseAccountManagerProvider,
              firebaseMessageListenerProvider,
              provideMainLooperHandlerProvider);
      this.searchUsersActivityMembersInjector =
          SearchUsersActivity_MembersInjector.create(
              provideMainLooperHandlerProvider,
              firebaseAccountManagerProvider,
              provideBackgroundExecutorServiceProvider,
              sonicBackendProvider);
    }

    @Override
    public void inject(GoogleSignInActivity googleSignInActivity) {
      googleSignInActivityMembersInjector.injectMembers(googleSignInActivity);
    }

    @Override
    public void inject(AddFriendsActivity addFriendsActivity) {
      addFriendsActivityMembersInjector.injectMembers(addFriendsActivity);
    }

    @Override
    public void inject(BlockedUsersActivity blockedUsersActivity) {
      blockedUsersActivityMembersInjector.injectMembers(blockedUsersActivity);
    }

    @Override
    public void inject(ConversationsActivity conversationsActivity) {
      conversationsActivityMembersInjector.injectMembers(conversationsActivity);
    }

    @Override
    public void inject(LoungeActivity loungeActivity) {
      loungeActivityMembersInjector.injectMembers(loungeActivity);
    }

    @Override
    public void inject(OverlayPlayerActivity overlayPlayerActivity) {
      overlayPlayerActivityMembersInjector.injectMembers(overlayPlayerActivity);
    }

    @Override
    public void inject(PickNamesActivity pickNamesActivity) {
      pickNamesActivityMembersInjector.injectMembers(pickNamesActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      profileActivityMembersInjector.injectMembers(profileActivity);
    }

    @Override
    public void inject(SearchUsersActivity searchUsersActivity) {
      searchUsersActivityMembersInjector.injectMembers(searchUsersActivity);
    }

    /**
     * Returns a new, memberless fragment component on every call. It provides nothing beyond the
     * type itself.
     */
    @Override
    public SonicFragmentComponent newFragmentComponent() {
      return new SonicFragmentComponentImpl();
    }

    /**
     * Declares no inject methods or providers, so holding it gives fragments no dependencies.
     */
    private final class SonicFragmentComponentImpl implements SonicFragmentComponent {
      private SonicFragmentComponentImpl() {}
    }
  }

  /**
   * Child component for the instance-ID listener service. Its single injector supplies
   * FcmInstanceIdService with the root's account manager singleton.
   */
  private final class SonicInstanceIdListenerServiceComponentImpl
      implements SonicInstanceIdListenerServiceComponent {
    private MembersInjector<FcmInstanceIdService> fcmInstanceIdServiceMembersInjector;

    private SonicInstanceIdListenerServiceComponentImpl(
        SonicInstanceIdListenerServiceComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SonicInstanceIdListenerServiceComponentBuilder builder) {
      this.fcmInstanceIdServiceMembersInjector =
          FcmInstanceIdService_MembersInjector.create(firebaseAccountManagerProvider);
    }

    @Override
    public void inject(FcmInstanceIdService fcmInstanceIdService) {
      fcmInstanceIdServiceMembersInjector.injectMembers(fcmInstanceIdService);
    }
  }

  /**
   * Builder for the instance-ID component. build() needs no configuration, so it may be called
   * straight away.
   */
  private final class SonicInstanceIdListenerServiceComponentBuilder
      implements SonicInstanceIdListenerServiceComponent.Builder {
    @Override
    public SonicInstanceIdListenerServiceComponent build() {
      return new SonicInstanceIdListenerServiceComponentImpl(this);
    }

    /**
     * The given module is discarded and never stored, so calling this or skipping it makes no
     * difference to build().
     */
    @Override
    public SonicInstanceIdListenerServiceComponentBuilder serviceModule(
        ServiceModule serviceModule) {
      // This module has no dependencies.
      return this;
    }
  }

  /**
   * Child component for the messaging receiver service. It injects FcmReceiverService with the
   * same listener and account manager instances the activities use.
   */
  private final class SonicFirebaseMessagingServiceComponentImpl
      implements SonicFirebaseMessagingServiceComponent {
    private MembersInjector<FcmReceiverService> fcmReceiverServiceMembersInjector;

    private SonicFirebaseMessagingServiceComponentImpl(
        SonicFirebaseMessagingServiceComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SonicFirebaseMessagingServiceComponentBuilder builder) {
      this.fcmReceiverServiceMembersInjector =
          FcmReceiverService_MembersInjector.create(
              firebaseMessageListenerProvider, firebaseAccountManagerProvider);
    }

    @Override
    public void inject(FcmReceiverService fcmReceiverService) {
      fcmReceiverServiceMembersInjector.injectMembers(fcmReceiverService);
    }
  }

  /**
   * Builder for the messaging component; as with the other service builders, serviceModule is
   * accepted but ignored.
   */
  private final class SonicFirebaseMessagingServiceComponentBuilder
      implements SonicFirebaseMessagingServiceComponent.Builder {
    @Override
    public SonicFirebaseMessagingServiceComponent build() {
      return new SonicFirebaseMessagingServiceComponentImpl(this);
    }

    @Override
    public SonicFirebaseMessagingServiceComponentBuilder serviceModule(
        ServiceModule serviceModule) {
      // This module has no dependencies.
      return this;
    }
  }

  /**
   * Child component for the walkie-talkie intent service. It keeps its own uncached message writer
   * provider next to the root's shared listener.
   */
  private final class SonicIntentServiceComponentImpl implements SonicIntentServiceComponent {
    private Provider<SonicMessageWriter> sonicMessageWriterProvider;
    private MembersInjector<WalkieTalkieService> walkieTalkieServiceMembersInjector;

    private SonicIntentServiceComponentImpl(SonicIntentServiceComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SonicIntentServiceComponentBuilder builder) {
      // Must be assigned before the injector below, which captures this field's value at create
      // time.
      this.sonicMessageWriterProvider =
          SonicMessageWriter_Factory.create(
              provideBackgroundExecutorServiceProvider,
              firebaseAccountManagerProvider,
              firebaseMessageListenerProvider,
              analyticsHelperProvider,
              sonicBackendProvider);
      this.walkieTalkieServiceMembersInjector =
          WalkieTalkieService_MembersInjector.create(
              firebaseMessageListenerProvider, sonicMessageWriterProvider);
    }

    @Override
    public void inject(WalkieTalkieService walkieTalkieService) {
      walkieTalkieServiceMembersInjector.injectMembers(walkieTalkieService);
    }
  }

  /**
   * Builder for the intent-service component; build() creates a new component and its injectors
   * every time.
   */
  private final class SonicIntentServiceComponentBuilder
      implements SonicIntentServiceComponent.Builder {
    @Override
    public SonicIntentServiceComponent build() {
      return new SonicIntentServiceComponentImpl(this);
    }

    @Override
    public SonicIntentServiceComponentBuilder serviceModule(ServiceModule serviceModule) {
      // This module has no dependencies.
      return this;
    }
  }

  /**
   * Builder for the activity component, reached through activityComponentBuilder(); each build()
   * produces a separate SonicActivityComponentImpl.
   */
  private final class SonicActivityComponentBuilder implements SonicActivityComponent.Builder {
    @Override
    public SonicActivityComponent build() {
      return new SonicActivityComponentImpl(this);
    }

    /**
     * Both module setters return this without keeping the argument, so passing null or skipping
     * the call does not affect build().
     */
    @Override
    public SonicActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // This module has no dependencies.
      return this;
    }

    @Override
    public SonicActivityComponentBuilder appCompatActivityModule(
        AppCompatActivityModule appCompatActivityModule) {
      // This module has no dependencies.
      return this;
    }
  }
}
