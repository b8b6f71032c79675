/*
 * Tests CaptureBuffer's capacity callbacks and its loading from a content URI. A Listener gathers
 * every reported byte range and counts the complete, nearly-full and full calls, which the tests
 * then check against chunk counts.
 */
package com.google.area120.sonic.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.common.util.concurrent.MoreExecutors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureBufferTest {
  /** Records what a CaptureBuffer reports. */
  private static class Listener implements CaptureBuffer.OnCaptureDataAddedListener {
    final ByteArrayOutputStream mData = new ByteArrayOutputStream();
    int mCompleteCalls;
    int mNearlyFullCalls;
    int mFullCalls;

    @Override
    public void onCaptureDataAdded(ByteBuffer bb, int startPosition, int numBytes,
        boolean isComplete) {
      // Copies the reported range out of the backing array, so the ranges joined in call order
      // equal the whole capture.
      mData.write(bb.array(), startPosition, numBytes);
      mCompleteCalls += isComplete ? 1 : 0;
    }

    @Override
    public void onCaptureBufferNearlyFull() {
      mNearlyFullCalls++;
    }

    @Override
    public void onCaptureBufferFull() {
      mFullCalls++;
    }
  }

  @Test
  public void add_warnsWhenNearlyFullAndCompletesWhenFull() {
    Listener listener = new Listener();
    CaptureBuffer buffer = new CaptureBuffer("bob", listener);
    byte[] second = new byte[32000];
    int seconds = 0;
    // add returns true while there is still room, so seconds counts only the accepted chunks.
    while (buffer.add(second, second.length)) {
      seconds++;
      // The nearly-full warning arrives once, on the 25th chunk (800000 bytes), and is never
      // repeated.
      assertEquals(seconds >= 25 ? 1 : 0, listener.mNearlyFullCalls);
      assertEquals(0, listener.mFullCalls);
    }
    // The 30th add fills the buffer and returns false, yet its bytes are kept: 30 × 32000 =
    // 960000. On that same add, full and complete are each reported once.
    assertEquals(29, seconds);
    assertEquals(1, listener.mFullCalls);
    assertEquals(1, listener.mCompleteCalls);
    assertEquals(960000, listener.mData.size());
    // After it is full, add keeps refusing, and a later complete() does not report completion a
    // second time.
    assertFalse(buffer.add(second, second.length));
    buffer.complete();
    assertEquals(1, listener.mCompleteCalls);
  }

  @Test
  public void populateFromUri_addsTheAudioThenCompletes() {
    Context context = RuntimeEnvironment.getApplication();
    Uri uri = Uri.parse("content://audio.test/reply");
    byte[] audio = new byte[10000];
    // A nonzero last byte shows that the read reaches the very end of the stream.
    audio[9999] = 42;
    shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(audio));
    Listener listener = new Listener();
    new CaptureBuffer("bob", listener)
        .populateFromUri(context, uri, MoreExecutors.newDirectExecutorService());
    assertArrayEquals(audio, listener.mData.toByteArray());
    assertEquals(1, listener.mCompleteCalls);
    // 10000 bytes stays below the nearly-full point, so neither warning fires.
    assertTrue(listener.mNearlyFullCalls == 0 && listener.mFullCalls == 0);
  }
}
