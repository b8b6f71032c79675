package com.google.android.gms.dynamic;

/**
 * Told when the delegate of a zza has been created.
 */
public interface zzf<T extends LifecycleDelegate> {
  void zza(T delegate);
}
