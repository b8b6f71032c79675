// Stand-in for the emojicompat library's BundledEmojiCompatConfig: the emoji font from the app's assets.
package com.google.fonts.android.emojicompat.bundled;

import android.content.Context;
import android.graphics.Typeface;
import com.google.fonts.android.emojicompat.EmojiCompat;
import java.io.InputStream;

/** The app's assets carry a copy of a font the build machine has (DejaVu Sans) under the bundled font's name. */
public final class BundledEmojiCompatConfig extends EmojiCompat.Config {
  private static final String FONT_NAME = "NotoColorEmojiCompat.ttf";

  private final Context mContext;

  public BundledEmojiCompatConfig(Context context) {
    mContext = context.getApplicationContext();
  }

  @Override
  protected void load() throws Exception {
    try (InputStream font = mContext.getAssets().open(FONT_NAME)) {
      Typeface.createFromAsset(mContext.getAssets(), FONT_NAME);
    }
  }
}
