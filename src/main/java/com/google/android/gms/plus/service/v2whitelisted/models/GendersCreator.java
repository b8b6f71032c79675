/*
 * Converts Person.Genders to and from an Android Parcel in the SafeParcel id-tagged layout. Only
 * fields named in the object's indicator set are written, and the reader rebuilds that set from
 * the ids it meets. Ids 1, 3, 4 and 5 stand for version code, formatted value, metadata and value.
 * Id 2 is not used, so a field 2 in the parcel is skipped like any unknown id.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class GendersCreator
  implements Parcelable.Creator
{
  /**
   * Writes the fields inside an object header, which finishObjectHeader closes with the total
   * length the reader later checks against.
   */
  static void writeGendersToParcel(Person.Genders genders, Parcel parcel, int flags)
  {
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // Only fields recorded in the indicator set are written.
    Set<Integer> indicatorSet = genders.mIndicatorSet;
    if (indicatorSet.contains(1)) {
      SafeParcelWriter.writeInt(parcel, 1, genders.mVersionCode);
    }
    if (indicatorSet.contains(3)) {
      // The true flag means a null string is still written when its id is in the indicator set.
      SafeParcelWriter.writeString(parcel, 3, genders.mFormattedValue, true);
    }
    if (indicatorSet.contains(4)) {
      SafeParcelWriter.writeParcelable(parcel, 4, genders.mMetadata, flags, true);
    }
    if (indicatorSet.contains(5)) {
      SafeParcelWriter.writeString(parcel, 5, genders.mValue, true);
    }
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createGendersFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newGendersArray(size);
  }
  
  /**
   * Fields that never appear keep null, or 0 for the version code, and are absent from the
   * returned indicator set.
   */
  public Person.Genders createGendersFromParcel(Parcel parcel)
  {
    Set<Integer> indicatorSet = new HashSet<>();
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String value = null;
    int versionCode = 0;
    Mergedpeoplemetadata metadata = null;
    String formattedValue = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      // Unknown ids, including 2, are skipped by their recorded size, so the read position stays
      // aligned.
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        versionCode = SafeParcelReader.readInt(parcel, header);
        indicatorSet.add(1);
        break;
      case 3: 
        formattedValue = SafeParcelReader.createString(parcel, header);
        indicatorSet.add(3);
        break;
      case 4: 
        metadata = SafeParcelReader.createParcelable(parcel, header, Mergedpeoplemetadata.CREATOR);
        indicatorSet.add(4);
        break;
      case 5: 
        value = SafeParcelReader.createString(parcel, header);
        indicatorSet.add(5);
      }
    }
    // Ending beyond end means a field claimed more bytes than the object holds. That is raised as
    // a ParseException instead of returning a partly read object.
    if (parcel.dataPosition() != end)
    {
      StringBuilder message = new StringBuilder(37);
      message.append("Overread allowed size end=").append(end);
      throw new SafeParcelReader.ParseException(message.toString(), parcel);
    }
    return new Person.Genders(indicatorSet, versionCode, formattedValue, metadata, value);
  }
  
  public Person.Genders[] newGendersArray(int size)
  {
    return new Person.Genders[size];
  }
}
