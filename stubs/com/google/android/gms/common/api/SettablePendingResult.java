// Stand-in helper for Google Play services' common.api: a PendingResult completed by set().
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SettablePendingResult<R extends Result> extends PendingResult<R> {
  private final CountDownLatch mLatch = new CountDownLatch(1);
  private final List<StatusListener> mListeners = new ArrayList<>();
  private ResultCallback<R> mCallback;
  private R mResult;
  private boolean mCanceled;

  @SuppressWarnings("unchecked")
  void set(R result) {
    ResultCallback<R> callback;
    List<StatusListener> listeners;
    synchronized (this) {
      if (mResult != null) {
        return;
      }
      mResult = result;
      callback = mCanceled ? null : mCallback;
      mCallback = null;
      listeners = new ArrayList<>(mListeners);
      mLatch.countDown();
    }
    for (StatusListener listener : listeners) {
      listener.onComplete(result.getStatus());
    }
    if (callback != null) {
      callback.onResult(result);
    }
  }

  /**
   * Unlike Play services, where await throws IllegalStateException on the main thread, this stub
   * just blocks there.
   */
  @Override
  public R await() {
    try {
      mLatch.await();
    } catch (InterruptedException e) {
      return failed(Status.RESULT_INTERRUPTED);
    }
    return mResult;
  }

  @Override
  public R await(long time, TimeUnit unit) {
    try {
      return mLatch.await(time, unit) ? mResult : failed(Status.RESULT_TIMEOUT);
    } catch (InterruptedException e) {
      return failed(Status.RESULT_INTERRUPTED);
    }
  }

  @Override
  public void cancel() {
    synchronized (this) {
      mCanceled = true;
    }
    set(failed(Status.RESULT_CANCELED));
  }

  @Override
  public synchronized boolean isCanceled() {
    return mCanceled;
  }

  @Override
  public void setResultCallback(ResultCallback<R> callback) {
    R result;
    synchronized (this) {
      result = mResult;
      if (result == null) {
        mCallback = callback;
        return;
      }
    }
    if (!mCanceled) {
      callback.onResult(result);
    }
  }

  @Override
  public void setResultCallback(ResultCallback<R> callback, long time, TimeUnit unit) {
    setResultCallback(callback);
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      synchronized (this) {
        if (mResult != null || mCallback != callback) {
          return;
        }
        mCallback = null;
      }
      callback.onResult(failed(Status.RESULT_TIMEOUT));
    }, unit.toMillis(time));
  }

  @Override
  public void addStatusListener(StatusListener listener) {
    R result;
    synchronized (this) {
      result = mResult;
      if (result == null) {
        mListeners.add(listener);
        return;
      }
    }
    listener.onComplete(result.getStatus());
  }

  /** A result that is only a status; callers whose result type is richer receive the Status. */
  @SuppressWarnings("unchecked")
  private R failed(Status status) {
    return (R) status;
  }
}
