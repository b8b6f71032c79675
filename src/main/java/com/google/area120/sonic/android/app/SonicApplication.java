/*
 * Sets up the process-wide application. On creation it injects its own fields from the application
 * Dagger component, configures logging and debug-only StrictMode, and initializes Firebase, remote
 * config, the database reference prefix and bundled emoji. It then registers an activity lifecycle
 * tracker built around the message listener. It also builds the per-activity and per-service
 * subcomponents, each from the shared application component with a module wrapping the requesting
 * activity or service. As the listener's connection callback, it shows an ongoing notification
 * while Firebase is disconnected and cancels it on reconnect or when message listening stops.
 */
package com.google.area120.sonic.android.app;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.apps.common.inject.AppCompatActivityModule;
import com.google.android.apps.common.inject.ApplicationModule;
import com.google.area120.sonic.android.core.FirebaseDatabaseWrapper;
import com.google.area120.sonic.android.core.FirebaseMessageListener;
import com.google.area120.sonic.android.inject.ActivityComponent;
import com.google.area120.sonic.android.inject.FirebaseMessagingServiceComponent;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.inject.InjectableApplication;
import com.google.area120.sonic.android.inject.InjectableIntentService;
import com.google.area120.sonic.android.inject.InstanceIdListenerServiceComponent;
import com.google.area120.sonic.android.inject.IntentServiceComponent;
import com.google.area120.sonic.android.module.ServiceModule;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.ConfigHelper;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.fonts.android.emojicompat.EmojiCompat;
import com.google.fonts.android.emojicompat.bundled.BundledEmojiCompatConfig;

import javax.inject.Inject;

/**
 * Top-level application class, which manages the application graph of dependency-injected
 * application components.
 */
public class SonicApplication extends InjectableApplication<
        SonicApplicationComponent,
        SonicApplicationComponent.Builder>
        implements FirebaseMessageListener.FirebaseConnectionListener {
    private static final String TAG = "SonicApplication";
    /**
     * The same id is used for notify and cancel, so repeated disconnects replace one notification
     * instead of stacking, and a single cancel removes it.
     */
    private static final int NOT_CONNECTED_NOTIF_ID = -1;

    public interface Injector {
        void inject(SonicApplication application);
    }

    @Inject @BackgroundExecutor ListeningExecutorService mExecutor;
    @Inject SharedPreferences mSharedPreferences;
    @Inject FirebaseMessageListener mMessageListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first because mMessageListener, mExecutor and mSharedPreferences are
        // all read later in this method.
        inject();

        // Debuggability comes from the manifest flag. It has to be set before enableStrictMode,
        // which returns early unless Logger reports debuggable.
        Logger.setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        Logger.i(TAG, "Starting the Android Sonic App (debuggable? %b).",
                Logger.isDebuggable());

        // Set some restrictions for debug builds.
        enableStrictMode();

        // Initialize the default firebase app.
        FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this));

        // When the Firebase connection changes state, this class will listen for it.
        mMessageListener.setFirebaseConnectionChangeListener(this);

        // Initialize the shared remote config object.
        ConfigHelper.initializeRemoteConfig(mExecutor);

        // Set firebase prefix.
        FirebaseDatabaseWrapper.setReferencePrefix(
                mSharedPreferences.getString(
                        "sonic_firebase_prefix",
                        "production"));

        // Prepare Emoji.
        initializeEmoji();

        // Runs after FirebaseApp.initializeApp so the default instance exists; the logged token
        // may be null if none has been issued yet.
        Logger.d(TAG, "FCM Token: %s", FirebaseInstanceId.getInstance().getToken());

        // Registered last, so the tracker only sees activity events after Firebase and the
        // listener's connection callback are in place.
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(mMessageListener);
        this.registerActivityLifecycleCallbacks(tracker);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs as soon as the base context is attached so classes in secondary
        // dex files can be loaded before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void inject() {
        component().inject(this);
    }

    @Override
    protected SonicApplicationComponent.Builder newBuilder() {
        // Only ApplicationModule is supplied, wrapping this instance; SonicApplicationModule and
        // CoreModule are not set here, so Dagger has to construct them itself.
        return DaggerSonicApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this));
    }

    @Override
    public ActivityComponent newActivityComponent(InjectableActivity activity) {
        // Each call builds a new activity subcomponent from the shared application component, with
        // the activity wrapped in an AppCompatActivityModule.
        return component().activityComponentBuilder()
                .appCompatActivityModule(new AppCompatActivityModule(activity))
                .build();
    }

    @Override
    public IntentServiceComponent newIntentServiceComponent(InjectableIntentService service) {
        // The three service factories follow the same pattern: a new subcomponent per call, with
        // the service wrapped in a ServiceModule.
        return component().intentServiceComponentBuilder()
                .serviceModule(new ServiceModule(service))
                .build();
    }

    @Override
    public FirebaseMessagingServiceComponent newFirebaseMessagingServiceComponent(
            FirebaseMessagingService service) {
        return component().firebaseMessagingServiceComponentBuilder()
                .serviceModule(new ServiceModule(service))
                .build();
    }

    @Override
    public InstanceIdListenerServiceComponent newInstanceIdListenerServiceComponent(
            FirebaseInstanceIdService service) {
        return component().instanceIdListenerServiceComponentBuilder()
                .serviceModule(new ServiceModule(service))
                .build();
    }

    /**
     * When running on a debug build, use strict mode to enforce some restrictions.
     */
    private void enableStrictMode() {
        if (!Logger.isDebuggable()) {
            Logger.d(TAG, "Not enabling StrictMode on release build.");
            return;
        }

        // With penaltyDeath, any detected activity, SQLite or registration leak kills the process
        // as well as being logged, so leaks show up immediately in debug builds.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectActivityLeaks()
                .detectLeakedSqlLiteObjects()
                .detectLeakedRegistrationObjects()
                .penaltyDeath()
                .penaltyLog()
                .build());
    }

    private void initializeEmoji() {
        // setReplaceAll(true) renders every emoji from the bundled font, not only those the system
        // font lacks. Init is asynchronous and the callback only logs the outcome, so on failure
        // the app keeps running without emoji replacement.
        EmojiCompat.Config config = new BundledEmojiCompatConfig(this)
                .setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        super.onInitialized();
                        Logger.d(TAG, "Emojicompat initialized");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        Logger.e(TAG, "Emojicompat initialization failed!", throwable);
                    }
                });
        EmojiCompat.init(config);
    }

    /**
     * Called every time the Firebase connection state changes. Shows an ongoing notification
     * while disconnected and removes it once connected again.
     * @param isConnected whether the connection has just been established
     */
    @Override
    public void onFirebaseConnectionStatusChanged(boolean isConnected) {
        // False posts an ongoing notification the user cannot swipe away; true cancels it, which
        // does nothing if none is showing.
        if (!isConnected) {
            Logger.d(TAG, "DISCONNECTED from Firebase RTDB.");
            Notification notConnectedNotification = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(R.string.firebase_disconnected_title))
                    .setContentText(getString(R.string.firebase_disconnected_text))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(getResources().getColor(R.color.error))
                    .setOngoing(true)
                    .build();
            NotificationManagerCompat.from(this).notify(NOT_CONNECTED_NOTIF_ID, notConnectedNotification);
        } else {
            Logger.d(TAG, "Connected to Firebase RTDB.");
            NotificationManagerCompat.from(this).cancel(NOT_CONNECTED_NOTIF_ID);
        }
    }

    @Override
    public void onStoppedListeningForMessages() {
        Logger.d(TAG, "No longer listening for messages, removing disconnected notification if needed");
        // Clears any disconnected notification once message listening stops, since the connection
        // state no longer matters then.
        NotificationManagerCompat.from(this).cancel(NOT_CONNECTED_NOTIF_ID);
    }
}
