// Stand-in for Play services' ReflectedParcelable marker (written from its callers).
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public interface ReflectedParcelable extends Parcelable {
}
