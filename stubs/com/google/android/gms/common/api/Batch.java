// Stand-in for Google Play services' common.api.Batch: completes once all its PendingResults have.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * In Play services a Batch completes with a BatchResult that holds each part's result. This stub
 * completes with one Status: the last failing part's, else success.
 */
public final class Batch extends SettablePendingResult<Status> {
  private int mRemaining;
  private Status mStatus = Status.RESULT_SUCCESS;

  private Batch(List<PendingResult<?>> parts) {
    mRemaining = parts.size();
    if (mRemaining == 0) {
      set(mStatus);
    }
    for (PendingResult<?> part : parts) {
      part.addStatusListener(this::onPartComplete);
    }
  }

  private void onPartComplete(Status status) {
    Status result;
    synchronized (this) {
      if (!status.isSuccess()) {
        mStatus = status;
      }
      if (--mRemaining > 0) {
        return;
      }
      result = mStatus;
    }
    set(result);
  }

  public static final class Builder {
    private final List<PendingResult<?>> mParts = new ArrayList<>();

    public Builder(GoogleApiClient client) {}

    public Builder add(PendingResult<?> part) {
      mParts.add(part);
      return this;
    }

    public Batch build() {
      return new Batch(mParts);
    }
  }
}
