package com.google.area120.sonic.android.core;

import com.google.area120.sonic.android.inject.InjectableInstanceIdListenerService;
import com.google.area120.sonic.android.util.Logger;
import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

/**
 * Handles updates to the Firebase Cloud Messaging instance ID token.
 */
public class FcmInstanceIdService extends InjectableInstanceIdListenerService {
  private static final String TAG = "FcmInstanceIdService";

  @Override
  public void onCreate() {
    super.onCreate();
    // Fields are filled here, so onTokenRefresh can rely on mAccountManager being set.
    inject();
  }

  /**
   * Called if InstanceID token is updated, including when it is initially generated.
   */
  @Override
  public void onTokenRefresh() {
    // Get updated InstanceID token.
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    // Logs only whether a token exists, never the token itself.
    Logger.d(TAG, "onTokenRefresh: token %s", refreshedToken == null ? "absent" : "present");
    // The device is registered even when the token is null.
    mAccountManager.addUserDevice();
  }

  @Override
  public void inject() {
    ((Injector) getInstanceIdListenerServiceComponent()).inject(this);
  }

  /**
   * Package-private so the members injector can assign it.
   */
  @Inject
  FirebaseAccountManager mAccountManager;

  public interface Injector {
    void inject(FcmInstanceIdService service);
  }
}
