// Stand-in for Google Play services' common.api.PendingResult: a result that arrives later.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {
  public abstract R await();

  public abstract R await(long time, TimeUnit unit);

  public abstract void cancel();

  public abstract boolean isCanceled();

  public abstract void setResultCallback(ResultCallback<R> callback);

  public abstract void setResultCallback(ResultCallback<R> callback, long time, TimeUnit unit);

  public abstract void addStatusListener(StatusListener listener);

  public interface StatusListener {
    void onComplete(Status status);
  }
}
