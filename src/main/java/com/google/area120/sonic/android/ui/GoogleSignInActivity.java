/*
 * Presents a three-screen tutorial, signs the user in with a Google account, exchanges the
 * resulting ID token for a Firebase credential, and then sends the user to the conversations
 * screen or to the name-picking screen, depending on whether a profile exists. Control passes from
 * the sign-in button to the Google sign-in intent and back through onActivityResult into Firebase.
 * It then reaches the auth state listener, which logs in through the account manager and receives
 * the profile answer. The cached user fields and the flags mInTutorial and mSigningInWithFirebase
 * are shared by the listener, the lifecycle callbacks and setLoading, which rebuilds the visible
 * screen from them. An invite deep link received at startup is saved to preferences.
 */
package com.google.area120.sonic.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.inject.InjectableActivity;
import com.google.area120.sonic.android.util.Logger;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import javax.inject.Inject;

/**
 * An activity that lets the user sign in using their Google account. Displays a tutorial
 * with an option to sign in via a Google Sign In button, then signs in to Firebase and
 * routes the user to the conversations screen or to the profile setup flow.
 */
public final class GoogleSignInActivity extends InjectableActivity
        implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private static final String TAG = "GoogleSignInActivity";

    private static final int NUM_TUTORIAL_SCREENS = 3;

    private static final int REQUEST_CODE_SIGN_IN = 0;

    /**
     * Immersive, full-screen layout with a light status bar, used while the tutorial pager is
     * showing and reapplied by setLoading(false) when the screen returns from the spinner.
     */
    private static final int TUTORIAL_SYSTEM_UI_VISIBILITY_FLAGS = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * Builds a new TutorialScreenFragment for each page and tells it which page it is through the
     * screen_num argument, from 0 to 2.
     */
    private static final class TutorialPagerAdapter extends FragmentStatePagerAdapter {

        TutorialPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            TutorialScreenFragment fragment = new TutorialScreenFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("screen_num", position);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_TUTORIAL_SCREENS;
        }
    }

    /**
     * Reacts to Firebase sign-in changes by logging in through the account manager, and retries
     * that login on error until MAX_LOGIN_ATTEMPTS calls have failed, then finishes the activity.
     */
    private class FirebaseAuthListener implements FirebaseAuth.AuthStateListener, FirebaseAccountManager.ProfileExistenceCallback {

        private static final int MAX_LOGIN_ATTEMPTS = 7;

        /**
         * Counts account-manager login calls for the current user; it is reset to 1 whenever a
         * signed-in state arrives.
         */
        private int mNumLoginAttempts;

        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            final FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                // Cache the user's details so that a retry in onError and the PickNamesActivity
                // extras can use them after this callback returns.
                mUserId = user.getUid();
                mEmail = user.getEmail();
                mDisplayName = user.getDisplayName();
                mPhotoUri = user.getPhotoUrl();
                Logger.d(TAG, "Signed in as %s", mUserId);
                // The result comes back through onProfileExists or onError on this same listener.
                mAccountManager.login(mUserId, mEmail, this);
                mNumLoginAttempts = 1;
            } else {
                Logger.d(TAG, "Signed out.");
                mUserId = null;
                mEmail = null;
                mDisplayName = null;
                mPhotoUri = null;
                // While a credential sign-in is still running, a signed-out callback must not hide
                // the spinner that onActivityResult showed.
                if (!mSigningInWithFirebase) {
                    setLoading(false);
                }
            }
        }

        @Override
        public void onProfileExists(boolean profileExists) {
            Intent nextActivity;
            // A known profile goes straight to conversations; otherwise the user details are
            // passed on so the profile setup screen receives them.
            if (profileExists) {
                nextActivity = new Intent(getApplicationContext(), ConversationsActivity.class);
            } else {
                nextActivity = new Intent(getApplicationContext(), PickNamesActivity.class);
                nextActivity.putExtra("com.google.area120.sonic.android.ui.EXTRA_USER_ID", mUserId);
                nextActivity.putExtra("com.google.area120.sonic.android.ui.EXTRA_EMAIL", mEmail);
                nextActivity.putExtra("com.google.area120.sonic.android.ui.EXTRA_DISPLAY_NAME", mDisplayName);
                nextActivity.putExtra("com.google.area120.sonic.android.ui.EXTRA_PHOTO_URI", mPhotoUri);
            }
            // These flags, together with overridePendingTransition(0, 0) and finish(), replace
            // this screen without animation so that Back does not return to sign-in.
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(nextActivity);
            overridePendingTransition(0, 0);
            GoogleSignInActivity.this.finish();
        }

        @Override
        public void onError(@Nullable String errorCode) {
            // Without a user id there is nothing to retry the login with.
            if (mUserId == null) {
                Logger.e(TAG, "Hit an error, but can't retry because no user id available. Killing self.");
                finish();
            } else if (mNumLoginAttempts >= MAX_LOGIN_ATTEMPTS) {
                Logger.e(TAG, "Failed to log in after %d attempts.", mNumLoginAttempts);
                finish();
            } else {
                Logger.d(TAG, "Error occurred when logging in; trying again.");
                mAccountManager.login(mUserId, mEmail, this);
                mNumLoginAttempts++;
            }
        }
    }

    @Inject
    GoogleSignInOptions mSignInOptions;

    @Inject
    GoogleApiClient.Builder mApiClientBuilder;

    @Inject
    FirebaseAccountManager mAccountManager;

    @Inject
    SharedPreferences mPrefs;

    /**
     * A single listener instance, so the same object is added in onStart and removed in onStop.
     */
    private final FirebaseAuthListener mFirebaseAuthListener = new FirebaseAuthListener();

    private GoogleApiClient mApiClient;

    private FirebaseAuth mFirebaseAuth;

    private String mUserId;

    private String mEmail;

    private String mDisplayName;

    private Uri mPhotoUri;

    /**
     * Whether the tutorial pager was showing; setLoading(false) uses it to choose between the
     * tutorial and the get-started layout.
     */
    private boolean mInTutorial;

    /**
     * True from the Firebase credential request until its completion callback runs.
     */
    private boolean mSigningInWithFirebase;

    private ViewPager mTutorialPager;

    private LinearLayout mTutorialDots;

    private View mGetStartedLayout;

    private SignInButton mSignInButton;

    private ProgressBar mLoadingProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        setContentView(R.layout.activity_google_sign_in);

        mFirebaseAuth = FirebaseAuth.getInstance();

        mGetStartedLayout = findViewById(R.id.get_started_layout);

        mTutorialDots = (LinearLayout) findViewById(R.id.tutorial_dots);
        // Inflating into mTutorialDots appends each indicator as child i; only the first is
        // enabled, which marks page 0 as current.
        for (int i = 0; i < NUM_TUTORIAL_SCREENS; i++) {
            View.inflate(this, R.layout.tutorial_indicator, mTutorialDots);
            View tutorialDot = mTutorialDots.getChildAt(i);
            tutorialDot.setEnabled(i == 0);
        }

        Button getStartedButton = (Button) findViewById(R.id.get_started_button);
        getStartedButton.setOnClickListener(this);

        PagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager());
        mTutorialPager = (ViewPager) findViewById(R.id.tutorial_pager);
        mTutorialPager.setAdapter(adapter);

        mSignInButton = (SignInButton) findViewById(R.id.sign_in_button);
        mSignInButton.setSize(SignInButton.SIZE_WIDE);
        mSignInButton.setColorScheme(SignInButton.COLOR_DARK);
        mSignInButton.setScopes(mSignInOptions.getScopeArray());
        mSignInButton.setOnClickListener(this);

        mLoadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        mLoadingProgress.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle and reports failures to onConnectionFailed.
        mApiClient = mApiClientBuilder.enableAutoManage(this, this).build();
        // Checks for an app invite without launching its deep link. An /invite link stores its
        // from parameter in preferences under sonic_invite_from_username, and any other outcome is
        // only logged.
        AppInvite.AppInviteApi.getInvitation(mApiClient, this, false)
                .setResultCallback(
                        result -> {
                            if (result.getStatus().isSuccess()) {
                                Intent intent = result.getInvitationIntent();
                                String deepLink = AppInviteReferral.getDeepLink(intent);
                                if (deepLink == null) {
                                    Logger.d(TAG, "Got invitation with no deep link.");
                                } else {
                                    Uri uri = Uri.parse(deepLink);
                                    String path = uri.getPath();
                                    if (path.equals("/invite")) {
                                        String fromId = uri.getQueryParameter("from");
                                        Logger.d(TAG, "Got invite from %s", fromId);
                                        mPrefs.edit()
                                                .putString("sonic_invite_from_username", fromId)
                                                .apply();
                                    } else {
                                        Logger.w(TAG, "Got link with unknown data.");
                                    }
                                }
                            } else {
                                Logger.d(TAG, "getInvitation: no deep link found.");
                            }
                        }
                );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Firebase calls the listener on registration with the current state, so an already
        // signed-in user is routed on right away.
        mFirebaseAuth.addAuthStateListener(mFirebaseAuthListener);
        mTutorialPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setLoading(true) hides the pager, so reading its visibility while the spinner shows
        // would wrongly record that the user had left the tutorial.
        if (mLoadingProgress.getVisibility() != View.VISIBLE) {
            mInTutorial = mTutorialPager.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart so that no auth or page callbacks reach a stopped activity.
        mFirebaseAuth.removeAuthStateListener(mFirebaseAuthListener);
        mTutorialPager.clearOnPageChangeListeners();
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous tutorial screen. On the first screen, the default back
        // behaviour applies.
        if (mTutorialPager.getCurrentItem() > 0) {
            mTutorialPager.setCurrentItem(mTutorialPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Logger.e(TAG, "Failed to sign in via Google: %s", connectionResult.getErrorMessage());
    }

    @Override
    public void onClick(View view) {
        // Get started swaps the intro layout for the pager and dots and enters immersive mode; the
        // sign-in button stays hidden until the last page is selected.
        if (view.getId() == R.id.get_started_button) {
            mGetStartedLayout.setVisibility(View.INVISIBLE);
            mTutorialDots.setVisibility(View.VISIBLE);
            mTutorialPager.setVisibility(View.VISIBLE);

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(TUTORIAL_SYSTEM_UI_VISIBILITY_FLAGS);
            // Lets the window draw behind the system bars for the full-screen tutorial.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                 WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mInTutorial = true;
        } else if (view.getId() == R.id.sign_in_button) {
            startGoogleSignIn();
        }
    }

    private void startGoogleSignIn() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(mApiClient);
        startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
    }

    /**
     * When true, shows the spinner and hides everything else. When false, rebuilds the screen from
     * mInTutorial and the current page, so mInTutorial must already be up to date.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            mLoadingProgress.setVisibility(View.VISIBLE);

            mGetStartedLayout.setVisibility(View.INVISIBLE);
            mSignInButton.setVisibility(View.INVISIBLE);
            mTutorialDots.setVisibility(View.INVISIBLE);
            mTutorialPager.setVisibility(View.INVISIBLE);

            View decor = getWindow().getDecorView();
            // Clearing the flags brings the system bars back while loading.
            decor.setSystemUiVisibility(0);
        } else {
            mLoadingProgress.setVisibility(View.INVISIBLE);

            mTutorialDots.setVisibility(mInTutorial ? View.VISIBLE : View.INVISIBLE);
            mTutorialPager.setVisibility(mInTutorial ? View.VISIBLE : View.INVISIBLE);

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(mInTutorial ? TUTORIAL_SYSTEM_UI_VISIBILITY_FLAGS : 0);

            mGetStartedLayout.setVisibility(mInTutorial ? View.INVISIBLE : View.VISIBLE);

            // Page 2 is the last of the three tutorial pages and the only one that shows the
            // sign-in button.
            boolean isOnFinalTutorialPage = mTutorialPager.getCurrentItem() == 2;
            mSignInButton.setVisibility(isOnFinalTutorialPage ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);

        if (request == REQUEST_CODE_SIGN_IN) {
            // Only a successful Google sign-in moves on; a cancelled or failed one leaves the
            // screen as it was.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                firebaseAuthWithGoogle(result.getSignInAccount());
                setLoading(true);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        String googleId = acct.getId();
        Logger.d(TAG, "firebaseAuthWithGoogle:" + googleId);
        // Set before the request so the listener's signed-out callback leaves the spinner alone
        // until the request completes.
        mSigningInWithFirebase = true;
        // Firebase receives only the Google ID token; no access token is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(),
                                                                     null /* AccessToken */);
        mFirebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    Logger.d(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());
                    mSigningInWithFirebase = false;

                    // If sign in fails, display a message to the user. If sign in succeeds
                    // the auth state listener will be notified and will initiate additional
                    // checks on the user's data.
                    if (!task.isSuccessful()) {
                        Logger.w(TAG, "signInWithCredential", task.getException());
                        Toast.makeText(GoogleSignInActivity.this, R.string.firebase_auth_failed,
                                       Toast.LENGTH_SHORT).show();
                        if (mFirebaseAuth.getCurrentUser() == null) {
                            setLoading(false);
                        }
                    }

                    // NOTE a failed sign in with no signed-in user leaves the loading state
                    // here, since no auth state change may follow.
                });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int i) {
        // Page index i matches dot i, and only the last page (2) shows the sign-in button.
        mSignInButton.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
        for (int j = 0; j < NUM_TUTORIAL_SCREENS; j++) {
            View tutorialDot = mTutorialDots.getChildAt(j);
            tutorialDot.setEnabled(j == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    /**
     * The activity component must implement Injector, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void inject() {
        ((Injector) getActivityComponent()).inject(this);
    }

    public interface Injector {

        void inject(GoogleSignInActivity activity);
    }
}
