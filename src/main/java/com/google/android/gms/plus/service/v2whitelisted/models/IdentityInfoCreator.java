/*
 * Converts Person.Metadata.IdentityInfo to and from a Parcel in the SafeParcel tagged-field
 * layout. writeIdentityInfo writes fields 1 to 3 inside one object header. readIdentityInfo walks
 * the tagged fields up to the end of that header and rebuilds the same presentFieldIds set, so
 * after a read, a write emits only the fields that arrived. Each entry of field 3 is decoded
 * through SourceIds.CREATOR.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class IdentityInfoCreator
  implements Parcelable.Creator
{
  // Only the fields whose ids are recorded in presentFieldIds are written.
  static void writeIdentityInfo(Person.Metadata.IdentityInfo identityInfo, Parcel parcel, int flags)
  {
    // finishObjectHeader closes the object opened here, so every field write must sit between
    // these two calls.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    Set<Integer> presentFieldIds = identityInfo.presentFieldIds;
    if (presentFieldIds.contains(Integer.valueOf(1)))
      SafeParcelWriter.writeInt(parcel, 1, identityInfo.mVersionCode);
    if (presentFieldIds.contains(Integer.valueOf(2)))
      SafeParcelWriter.writeStringList(parcel, 2, identityInfo.stringListField2, true);
    if (presentFieldIds.contains(Integer.valueOf(3)))
      SafeParcelWriter.writeTypedList(parcel, 3, identityInfo.sourceIds, true);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readIdentityInfo(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newIdentityInfoArray(size);
  }

  public Person.Metadata.IdentityInfo[] newIdentityInfoArray(int size)
  {
    return new Person.Metadata.IdentityInfo[size];
  }

  public Person.Metadata.IdentityInfo readIdentityInfo(Parcel parcel)
  {
    // end is the position just past this object's fields, and the loop below stops as soon as the
    // read position reaches it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Set<Integer> presentFieldIds = new HashSet<>();
    int versionCode = 0;
    ArrayList<String> stringListField2 = null;
    ArrayList sourceIds = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Ids other than 1 to 3 are skipped, so a parcel with extra fields still parses. A repeated
      // id overwrites the earlier value, and the set keeps a single entry.
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        versionCode = SafeParcelReader.readInt(parcel, header);
        presentFieldIds.add(Integer.valueOf(1));
        break;
      case 2:
        stringListField2 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(2));
        break;
      case 3:
        sourceIds = SafeParcelReader.createTypedList(parcel, header, Person.Metadata.IdentityInfo.SourceIds.CREATOR);
        presentFieldIds.add(Integer.valueOf(3));
      }
    }
    Person.Metadata.IdentityInfo identityInfo;
    // The loop exits once the position is at or past end, so inequality here means the last field
    // ran over the object, for example end=64 with the position left at 68.
    if (parcel.dataPosition() != end)
    {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // Ids that never appeared keep their defaults: versionCode 0 and both lists null.
    identityInfo = new Person.Metadata.IdentityInfo(presentFieldIds, versionCode, stringListField2, sourceIds);
    return identityInfo;
  }
}
