/*
 * Fetches the signed-in user's invitation link asynchronously, displays it, and shares it through
 * the system chooser. The share button starts disabled and is enabled only once a non-null link
 * arrives, so shareInviteLink always formats a real link.
 */
package com.google.area120.sonic.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import com.google.area120.sonic.android.core.FirebaseAccountManager;
import com.google.area120.sonic.android.core.SonicBackend;
import com.google.area120.sonic.android.inject.InjectableActivity;

import javax.inject.Inject;

/** Shows the user's invite link and shares it with other apps. */
public final class AddFriendsActivity extends InjectableActivity {
  @Inject FirebaseAccountManager mAccountManager;
  @Inject SonicBackend mSonicBackend;

  private TextView mInviteLinkView;
  private Button mShareButton;
  private String mInviteLink;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before the injected account manager is used below.
    inject();
    setContentView(R.layout.activity_add_friends);

    mInviteLinkView = findViewById(R.id.invite_link);
    mShareButton = findViewById(R.id.share_button);
    mShareButton.setEnabled(false);
    mShareButton.setOnClickListener(view -> shareInviteLink());

    // The callback may arrive off the main thread, so view updates are posted with runOnUiThread;
    // a null link shows the failure text and keeps sharing disabled.
    mAccountManager.getInvitationLink(link -> runOnUiThread(() -> {
      mInviteLink = link;
      mInviteLinkView.setText(link == null ? getString(R.string.invite_link_failed) : link);
      mShareButton.setEnabled(link != null);
    }));
  }

  private void shareInviteLink() {
    // The link is inserted into the invite text as the format argument of the string resource.
    Intent send = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_text, mInviteLink));
    startActivity(Intent.createChooser(send, getString(R.string.share_invite_link)));
  }

  @Override
  public void inject() {
    ((Injector) getActivityComponent()).inject(this);
  }

  /** Implemented by the activity component; inject() casts to it. */
  public interface Injector {
    void inject(AddFriendsActivity activity);
  }
}
