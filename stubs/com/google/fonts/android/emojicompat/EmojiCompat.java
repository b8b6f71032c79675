// Stand-in for the emojicompat library's EmojiCompat: loads the emoji font its Config names.
package com.google.fonts.android.emojicompat;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class EmojiCompat {
  private EmojiCompat() {}

  /** Loads the font off the main thread; the callbacks then hear the outcome on the main thread. */
  public static void init(Config config) {
    new Thread(() -> {
      Throwable failure = null;
      try {
        config.load();
      } catch (Exception e) {
        failure = e;
      }
      Throwable outcome = failure;
      new Handler(Looper.getMainLooper()).post(() -> {
        for (InitCallback callback : config.mInitCallbacks) {
          if (outcome == null) {
            callback.onInitialized();
          } else {
            callback.onFailed(outcome);
          }
        }
      });
    }, "EmojiCompatInitializer").start();
  }

  public abstract static class Config {
    final List<InitCallback> mInitCallbacks = new ArrayList<>();

    /** Loads the font; throws when it cannot. */
    protected abstract void load() throws Exception;

    /** No text is processed here (nothing calls process), so this changes nothing. */
    public Config setReplaceAll(boolean replaceAll) {
      return this;
    }

    public Config registerInitCallback(InitCallback initCallback) {
      mInitCallbacks.add(initCallback);
      return this;
    }
  }

  public abstract static class InitCallback {
    public void onInitialized() {}

    public void onFailed(Throwable throwable) {}
  }
}
