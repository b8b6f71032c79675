// Stand-in for Play services' SafeParcel support: the SafeParcelable interface.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
