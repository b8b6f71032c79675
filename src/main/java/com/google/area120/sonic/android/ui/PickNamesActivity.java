/*
 * Runs the registration step after sign-in: it reads the user ID, email, display name and photo
 * URI from the launching intent, pre-fills the display name and username fields, and shows the
 * terms text with links. The create-account button is enabled only while three conditions hold
 * together: both names are within their length bounds, the terms box is checked, and the last
 * backend status check reported registration as open. Each onStart asks the backend for the
 * registration status. A closed result opens a non-cancelable dialog whose retry button repeats
 * the check until registration opens or the user exits. A missing user ID or email, or a failed
 * status check, signs the user out and returns to the sign-in screen.
 */
package com.google.area120.sonic.android.ui;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import area120.sonic.backend.src.api.nano.RegistrationStatusResponse;

import com.bumptech.glide.Glide;
import com.google.android.apps.common.inject.annotation.MainLooper;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicBackend;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public final class PickNamesActivity extends InjectableActivity
        implements TextWatcher, View.OnClickListener {
  private static final String TAG = "PickNamesActivity";
  /**
   * Both bounds are inclusive in the isValid methods, so a 3-character username passes, a
   * 2-character one fails, and a 31-character one fails.
   */
  private static final int MAX_DISPLAY_NAME_LENGTH = 50;
  private static final int MAX_USERNAME_LENGTH = 30;
  private static final int MIN_DISPLAY_NAME_LENGTH = 3;
  private static final int MIN_USERNAME_LENGTH = 3;

  /**
   * Keys for the launching intent's extras; only EXTRA_USER_ID is strictly required, and a missing
   * EXTRA_EMAIL only fails later, in checkRegistrationStatus.
   */
  static final String EXTRA_DISPLAY_NAME =
      "com.google.area120.sonic.android.ui.EXTRA_DISPLAY_NAME";
  static final String EXTRA_EMAIL = "com.google.area120.sonic.android.ui.EXTRA_EMAIL";
  static final String EXTRA_PHOTO_URI = "com.google.area120.sonic.android.ui.EXTRA_PHOTO_URI";
  static final String EXTRA_USER_ID = "com.google.area120.sonic.android.ui.EXTRA_USER_ID";

  private static final String TOS_URL =
      "https://www.google.com/policies/terms/";
  private static final String PRIVACY_URL =
      "https://www.google.com/policies/privacy/";

  @Inject FirebaseAccountManager mAccountManager;
  @MainLooper @Inject Handler mHandler;
  @Inject SonicBackend mSonicBackend;

  /**
   * True from the moment a status request is sent until its listener runs, so the dialog's retry
   * button can ignore presses while a request is still pending.
   */
  private boolean mCheckingRegistrationStatus;
  private Button mCreateAccountButton;
  private EditText mDisplayName;
  private String mEmail;
  private AnimationDrawable mLoadingAnimation;
  private Uri mPhotoUri;
  private AlertDialog mRegistrationFullDialog;
  /**
   * Set only through setRegistrationOpen, which also re-evaluates the button; it starts false, so
   * the button stays disabled until a check reports open.
   */
  private boolean mRegistrationOpen;
  private CheckBox mTermsCheckbox;
  private EditText mUsername;
  private String mUserId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before anything reads mAccountManager, mHandler or mSonicBackend.
    inject();

    mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
    // This returns before setContentView, so no view fields are bound on this path.
    if (mUserId == null) {
      Logger.e(TAG, "No user ID to associate new profile with!");
      goToSignInScreen();
      return;
    }
    mEmail = getIntent().getStringExtra(EXTRA_EMAIL);

    setContentView(R.layout.activity_pick_names);
    setTitle(R.string.registration_title);
    setTaskDescription(new ActivityManager.TaskDescription(
        getString(R.string.registration_title)));

    mPhotoUri = getIntent().getParcelableExtra(EXTRA_PHOTO_URI);
    if (mPhotoUri == null) {
      // Something is wrong, since we should always have a photo URI from Google.
      Logger.e(TAG, "No photo URI retrieved from Google?");
    } else {
      Glide.with(this).load(mPhotoUri).into(
          (CircularImageView) findViewById(R.id.profile_photo));
    }
    mDisplayName = findViewById(R.id.display_name);
    mDisplayName.addTextChangedListener(this);
    mUsername = findViewById(R.id.username);
    mUsername.addTextChangedListener(this);
    mTermsCheckbox = findViewById(R.id.terms_checkbox);
    mTermsCheckbox.setOnClickListener(view -> enableCreateAccountButtonIfApplicable());
    mCreateAccountButton = findViewById(R.id.create_account);
    mCreateAccountButton.setOnClickListener(this);
    // setText fires afterTextChanged, which dereferences the button and checkbox, so both must
    // already be assigned above.
    mDisplayName.setText(getIntent().getStringExtra(EXTRA_DISPLAY_NAME));
    mDisplayName.setSelection(mDisplayName.length());
    if (mEmail != null) {
      // Takes the text before the last '@' and keeps only letters, digits, '_' and '-'; a prefix
      // such as ab.c+d becomes abcd.
      String suggestedUsername = mEmail.substring(0, mEmail.lastIndexOf('@'));
      mUsername.setText(suggestedUsername.replaceAll("[^a-zA-Z0-9_-]",  ""));
    }
    TextView termsText = findViewById(R.id.terms_text);
    String hyperlinkedTos = "<a href=\"" + TOS_URL + "\">" + getString(R.string.terms_of_service)
        + "</a>";
    String hyperlinkedPrivacy = "<a href=\"" + PRIVACY_URL + "\">"
        + getString(R.string.privacy_policy) + "</a>";
    // Both anchors are passed as format arguments to the localized sentence; Html.fromHtml turns
    // them into spans, and LinkMovementMethod makes those spans respond to taps.
    String terms = getString(R.string.i_agree_tos, hyperlinkedTos, hyperlinkedPrivacy);
    termsText.setMovementMethod(LinkMovementMethod.getInstance());
    termsText.setText(Html.fromHtml(terms));

    // The positive button gets a null listener here because the show listener below replaces its
    // click handler, which stops a press from auto-dismissing the dialog. With
    // setCancelable(false), back presses do nothing, so the dialog can be left only by exiting or
    // by a check that reports open.
    mRegistrationFullDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.no_registration_quota_title)
        .setMessage(R.string.no_registration_quota_body)
        .setPositiveButton(R.string.registration_check_again, null)
        .setNegativeButton(R.string.registration_exit, (dialog, which) -> finish())
        .setCancelable(false)
        .create();
    mLoadingAnimation = (AnimationDrawable) getDrawable(R.drawable.anim_loading);

    if (mLoadingAnimation == null) {
      Logger.e(TAG, "No loading drawable?");
    } else {
      // Converts 18dp to pixels; at density 2.0 the spinner is 36 by 36 pixels.
      int dim = (int) (18 * getResources().getDisplayMetrics().density);
      mLoadingAnimation.setBounds(0, 0, dim, dim);
    }

    // Runs on each show, so the retry handler is reattached whenever the dialog reappears.
    mRegistrationFullDialog.setOnShowListener(dialog -> {
      Button retryButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
      retryButton.setOnClickListener(view -> {
        if (mCheckingRegistrationStatus) {
          Logger.d(TAG, "Already checking registration status, ignoring button press.");
        } else {
          if (mLoadingAnimation != null) {
            // Stopping first and posting start lets the animation restart after the drawable is
            // attached; at density 2.0 the padding is 8 pixels.
            mLoadingAnimation.stop();
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            retryButton.setCompoundDrawablePadding(padding);
            retryButton.setCompoundDrawablesRelative(mLoadingAnimation, null, null, null);
            retryButton.post(mLoadingAnimation::start);
          }
          checkRegistrationStatus();
        }
      });
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every return to the foreground, so a status that changed in the meantime is picked
    // up.
    checkRegistrationStatus();
  }

  private void checkRegistrationStatus() {
    if (mEmail == null) {
      Logger.e(TAG, "No email to check registration status!");
      goToSignInScreen();
      return;
    }

    // Closing first disables the create button while the request is in flight.
    setRegistrationOpen(false);
    mCheckingRegistrationStatus = true;
    ListenableFuture<RegistrationStatusResponse> registrationStatusFuture =
        mSonicBackend.getRegistrationStatus(mEmail);
    registrationStatusFuture.addListener(
        () -> {
          // The listener runs through mHandler::post, so it executes on the main looper and can
          // touch the dialog and views directly.
          mCheckingRegistrationStatus = false;
          RegistrationStatusResponse registrationStatus = null;
          try {
            registrationStatus = registrationStatusFuture.get();
          } catch (InterruptedException | ExecutionException e) {
            Logger.e(TAG, "Couldn't check registration status", e);
          }

          // Interruption or a failed future leaves the status null, which is treated like a failed
          // sign-in.
          if (registrationStatus == null) {
            goToSignInScreen();
            return;
          }

          Logger.d(TAG, "registrationStatus: %d", registrationStatus.status);
          // 0 means open; 2 and 3 are known closed states.
          switch (registrationStatus.status) {
            case 0:
              Logger.d(TAG, "Registration is open.");
              if (mRegistrationFullDialog.isShowing()) {
                mRegistrationFullDialog.dismiss();
              }
              setRegistrationOpen(true);
              break;

            case 2:
            case 3:
            default:
              // Statuses 2, 3 and any unlisted value all share this branch; only the unlisted ones
              // log an error.
              if (registrationStatus.status != 2 && registrationStatus.status != 3) {
                Logger.e(TAG, "Unrecognized registration status? Considering closed.");
              }
              // When the dialog is already up, this result came from a retry, so only the spinner
              // is cleared; otherwise the dialog is shown for the first time.
              if (mRegistrationFullDialog.isShowing()) {
                mRegistrationFullDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setCompoundDrawablesRelative(null, null, null, null);
              } else {
                mRegistrationFullDialog.show();
              }
              break;
          }
        },
        mHandler::post);
  }

  private void setRegistrationOpen(boolean registrationOpen) {
    mRegistrationOpen = registrationOpen;
    enableCreateAccountButtonIfApplicable();
  }

  private void goToSignInScreen() {
    // Signing out before starting the sign-in screen means that screen starts with no signed-in
    // user, and finish removes this screen from the back stack.
    FirebaseAuth.getInstance().signOut();
    startActivity(new Intent(getApplicationContext(), GoogleSignInActivity.class));
    finish();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    enableCreateAccountButtonIfApplicable();
  }

  /**
   * Called from text changes, checkbox clicks and status results, so the button state follows all
   * three inputs.
   */
  public void enableCreateAccountButtonIfApplicable() {
    mCreateAccountButton.setEnabled(areValidNames() && mRegistrationOpen
        && mTermsCheckbox.isChecked());
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.create_account:
        // This repeats the length check at click time even though the button is disabled for
        // invalid names.
        if (!areValidNames()) {
          Logger.w(TAG, "Attempted to create account with invalid name(s). "
              + "Button should be disabled?");
          Toast.makeText(this, R.string.sign_in_toast_invalid_name, Toast.LENGTH_SHORT).show();
          return;
        }
        // On success, the callback opens the conversations screen and closes this one; when the
        // username already exists, the user stays here to pick another.
        mAccountManager.createAccount(mEmail, mUsername.getText().toString(), mPhotoUri,
            mDisplayName.getText().toString(), mUserId,
            new FirebaseAccountManager.ProfileExistenceCallback() {
              @Override
              public void onProfileExists(boolean exists) {
                if (exists) {
                  // Toasts go through runOnUiThread, which runs them immediately when the callback
                  // is already on the UI thread.
                  runOnUiThread(
                      () -> Toast.makeText(PickNamesActivity.this, R.string.sign_in_toast_username_taken,
                          Toast.LENGTH_SHORT).show());
                } else {
                  startActivity(
                      new Intent(getApplicationContext(), ConversationsActivity.class));
                  finish();
                }
              }

              @Override
              public void onError(@Nullable String errorMessage) {
                String toastMessage = errorMessage;
                // A null message from the account manager falls back to a generic localized error.
                if (errorMessage == null) {
                  toastMessage = getString(R.string.sign_in_toast_generic_error);
                }
                final String toast = toastMessage;
                runOnUiThread(() -> Toast.makeText(PickNamesActivity.this, toast,
                    Toast.LENGTH_SHORT).show());
              }
            });
        break;

      default:
    }
  }

  private boolean areValidNames() {
    return isValidUsername(mUsername.getText()) && isValidDisplayName(mDisplayName.getText());
  }

  private boolean isValidUsername(CharSequence username) {
    return username.length() >= MIN_USERNAME_LENGTH && username.length() <= MAX_USERNAME_LENGTH;
  }

  private boolean isValidDisplayName(CharSequence displayName) {
    return displayName.length() >= MIN_DISPLAY_NAME_LENGTH
        && displayName.length() <= MAX_DISPLAY_NAME_LENGTH;
  }

  @Override
  public void inject() {
    // The activity component is cast to the nested Injector, which fills the @Inject fields of
    // this activity.
    Injector injector = (Injector) getActivityComponent();
    injector.inject(this);
  }

  public interface Injector {
    void inject(PickNamesActivity activity);
  }
}
