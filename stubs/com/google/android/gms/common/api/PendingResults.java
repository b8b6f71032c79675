// Stand-in for Google Play services' common.api.PendingResults: already completed PendingResults.
package com.google.android.gms.common.api;

public final class PendingResults {
  private PendingResults() {}

  public static <R extends Result> PendingResult<R> immediatePendingResult(R result) {
    SettablePendingResult<R> pending = new SettablePendingResult<>();
    pending.set(result);
    return pending;
  }

  public static PendingResult<Status> zzb(Status status, GoogleApiClient client) {
    return immediatePendingResult(status);
  }
}
