/*
 * Tests what the application sets up as it starts and what runs behind every screen, using the
 * application Robolectric creates (cast here to SonicApplication, which it extends). The first
 * test checks that Firebase, the database prefix, the instance ID token and remote config are
 * ready, that the app logged no errors, and that a notification appears while the database is
 * offline during message listening and goes away once it is back online. The second test publishes
 * a minimum version so that a screen shows the update dialog, clicks through to the store link and
 * then lowers the minimum so the dialog closes. Both tests wait with TestUsers.await, which idles
 * the main looper until a condition holds.
 */
package com.google.area120.sonic.android.app;

import static com.google.area120.sonic.android.TestUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import com.google.area120.sonic.android.core.FirebaseDatabaseWrapper;
import com.google.area120.sonic.android.ui.ConversationsActivity;
import com.google.area120.sonic.android.util.ConfigHelper;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The app's start and the jobs it sets up for every screen: connection notice, forced update. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {
  /**
   * Field initializers run once per test, after Robolectric has created that test's application.
   */
  private final SonicApplication mApp = (SonicApplication) RuntimeEnvironment.getApplication();
  private final NotificationManager mNotifications =
      (NotificationManager) mApp.getSystemService(NotificationManager.class);

  @After
  public void tearDown() {
    // The database instance outlives a single test, so it is put back online even when a test
    // fails between its goOffline and goOnline calls.
    FirebaseDatabase.getInstance().goOnline();
  }

  @Test
  public void appStart_setsUpTheApp_andShowsDisconnectedWhileListening() {
    String prefix = PreferenceManager.getDefaultSharedPreferences(mApp)
        .getString("sonic_firebase_prefix", null);
    // The wrapper roots paths under the prefix that start-up stored in preferences, so the parent
    // of "messages" must carry that key.
    assertEquals(prefix, FirebaseDatabaseWrapper.getReference("messages").getParent().getKey());
    assertSame(mApp, FirebaseApp.getInstance().getApplicationContext());
    assertNotNull(FirebaseInstanceId.getInstance().getToken());
    // Remote config arrives asynchronously, so the test waits for a known value instead of reading
    // it once.
    await(() -> "emojiStream3".equals(
        FirebaseRemoteConfig.getInstance().getString(ConfigHelper.TRANSCRIPTION_PATH)));
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SonicApplication")) {
      // Only the SonicApplication tag is checked; any entry at ERROR or above fails the test and
      // shows its message.
      assertTrue(item.msg, item.type < Log.ERROR);  // e.g. the emoji font failing to load
    }

    // Listening is started for a user first, because the notice is tested as something shown while
    // listening.
    mApp.mMessageListener.startListeningForMessages("alice");
    FirebaseDatabase.getInstance().goOffline();
    await(() -> disconnectedNotice() != null);
    assertEquals(mApp.getString(R.string.firebase_disconnected_title),
        disconnectedNotice().extras.getString(Notification.EXTRA_TITLE));
    FirebaseDatabase.getInstance().goOnline();
    await(() -> disconnectedNotice() == null);
  }

  @Test
  public void requiredUpdate_startedActivityShowsDialogLeadingToTheStore() {
    // The same key the app's login writes, so the screen behaves as if "alice" were signed in.
    PreferenceManager.getDefaultSharedPreferences(mApp).edit()
        .putString("localhostsonic_username", "alice").commit();
    // The dialog text checked below comes from androidMessage, and the required version is set to
    // 2 so that the dialog is shown.
    FirebaseDatabaseWrapper.getReference("minversion")
        .setValue(ImmutableMap.of("android", 2, "androidMessage", "Please update"));
    Intent store = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=" + mApp.getPackageName()));
    // A made-up activity that accepts https VIEW links, so the store intent has an activity to
    // resolve to when the button is pressed.
    ComponentName storeApp = new ComponentName("store.example", "store.example.Details");
    IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
    links.addCategory(Intent.CATEGORY_DEFAULT);
    links.addDataScheme("https");
    shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(storeApp);
    shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(storeApp, links);

    ActivityController<ConversationsActivity> screen =
        Robolectric.buildActivity(ConversationsActivity.class).setup();
    await(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Please update",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Only the data URI is compared: the store page for this package name.
    assertEquals(store.getData(), shadowOf(screen.get()).getNextStartedActivity().getData());

    // Lowering the minimum to 1 should close the open dialog; the screen is then taken through its
    // lifecycle to destruction so nothing it registered stays behind.
    FirebaseDatabaseWrapper.getReference("minversion/android").setValue(1);
    await(() -> !dialog.isShowing());
    screen.pause().stop().destroy();
  }

  /**
   * The disconnected notice is looked up under notification id -1, the id this test expects the
   * app to post it with.
   */
  private Notification disconnectedNotice() {
    return shadowOf(mNotifications).getNotification(-1);
  }
}
