/*
 * Converts Person.ExternalIds to and from an Android Parcel in the SafeParcel layout, where each
 * field is tagged with a numeric id. The writer emits only the fields whose ids are in the
 * object's indicator set. The reader builds a fresh indicator set from the ids it actually finds,
 * so a round trip keeps track of which fields were present. Ids 1 to 5 stand for version code,
 * formatted type, metadata, type and value, and both methods must keep that same numbering.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class ExternalIdsCreator
  implements Parcelable.Creator
{
  /**
   * The header opened here is closed by finishObjectHeader below, which fills in the object's
   * total length. The reader's validateObjectHeader turns that length into its end bound.
   */
  static void writeExternalIdsToParcel(Person.ExternalIds externalIds, Parcel parcel, int flags)
  {
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // Only fields recorded in the indicator set are written.
    Set<Integer> indicatorSet = externalIds.mIndicatorSet;
    if (indicatorSet.contains(1)) {
      SafeParcelWriter.writeInt(parcel, 1, externalIds.mVersionCode);
    }
    if (indicatorSet.contains(2)) {
      // The trailing true asks the writer to record a null value as well, rather than omit the
      // field.
      SafeParcelWriter.writeString(parcel, 2, externalIds.mFormattedType, true);
    }
    if (indicatorSet.contains(3)) {
      SafeParcelWriter.writeParcelable(parcel, 3, externalIds.mMetadata, flags, true);
    }
    if (indicatorSet.contains(4)) {
      SafeParcelWriter.writeString(parcel, 4, externalIds.mType, true);
    }
    if (indicatorSet.contains(5)) {
      SafeParcelWriter.writeString(parcel, 5, externalIds.mValue, true);
    }
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
  
  /**
   * Delegates to the typed reader, so both entry points share one parsing path.
   */
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createExternalIdsFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newExternalIdsArray(size);
  }
  
  /**
   * Any field missing from the parcel keeps its default (null, or 0 for the version code) and
   * stays out of the indicator set, so the writer will not emit it again.
   */
  public Person.ExternalIds createExternalIdsFromParcel(Parcel parcel)
  {
    Set<Integer> indicatorSet = new HashSet<>();
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String type = null;
    Mergedpeoplemetadata metadata = null;
    String formattedType = null;
    String value = null;
    int versionCode = 0;
    // Fields may arrive in any order. Each header carries its id and size, so every step consumes
    // exactly one field.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      // An unrecognised id is skipped using its encoded size, so a parcel carrying extra fields
      // still parses.
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        versionCode = SafeParcelReader.readInt(parcel, header);
        indicatorSet.add(1);
        break;
      case 2: 
        formattedType = SafeParcelReader.createString(parcel, header);
        indicatorSet.add(2);
        break;
      case 3: 
        metadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
        indicatorSet.add(3);
        break;
      case 4: 
        type = SafeParcelReader.createString(parcel, header);
        indicatorSet.add(4);
        break;
      case 5: 
        value = SafeParcelReader.createString(parcel, header);
        indicatorSet.add(5);
      }
    }
    // The loop stops once the position reaches or passes end. Stopping past end means a field's
    // size ran beyond the object's bounds, and that is reported as a ParseException.
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new SafeParcelReader.ParseException(message.toString(), parcel);
    }
    return new Person.ExternalIds(indicatorSet, versionCode, formattedType, metadata, type, value);
  }
  
  public Person.ExternalIds[] newExternalIdsArray(int size)
  {
    return new Person.ExternalIds[size];
  }
}
