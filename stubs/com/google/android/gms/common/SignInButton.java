// Stand-in for Google Play services' common.SignInButton: a button that starts sign-in.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import com.google.android.gms.common.api.Scope;

public final class SignInButton extends Button {
  public static final int SIZE_WIDE = 1;
  public static final int COLOR_DARK = 0;

  public SignInButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText("Sign in");
    setAllCaps(false);
  }

  public void setSize(int size) {
    setText(size == SIZE_WIDE ? "Sign in with your account" : "Sign in");
  }

  public void setColorScheme(int colorScheme) {
    boolean dark = colorScheme == COLOR_DARK;
    setBackgroundColor(dark ? Color.rgb(66, 133, 244) : Color.WHITE);
    setTextColor(dark ? Color.WHITE : Color.DKGRAY);
  }

  /** The scopes change nothing on the button itself. */
  public void setScopes(Scope[] scopes) {}
}
