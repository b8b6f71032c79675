// Stand-in for Google Play services' tasks.Task: the outcome of an operation, handed to listeners.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** Every stand-in operation finishes before it returns its Task, so a Task is always complete. */
public final class Task<TResult> {
  private final TResult mResult;
  private final Exception mException;

  Task(TResult result, Exception exception) {
    mResult = result;
    mException = exception;
  }

  public boolean isSuccessful() {
    return mException == null;
  }

  public TResult getResult() {
    if (mException != null) {
      throw new RuntimeExecutionException(mException);
    }
    return mResult;
  }

  public Exception getException() {
    return mException;
  }

  /** The listener runs on the main thread. */
  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(new Handler(Looper.getMainLooper())::post, listener);
  }

  /** The listener runs on the main thread unless the activity has finished by then. */
  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        listener.onComplete(this);
      }
    });
    return this;
  }

  public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
    executor.execute(() -> listener.onComplete(this));
    return this;
  }
}
