/*
 * Converts Person.Metadata.IdentityInfo.SourceIds to and from a Parcel; IdentityInfo carries a
 * list of this type as its field 3. The record has seven tagged fields: an int version code, four
 * strings, a boolean and a long. writeSourceIds emits the ids held in presentFieldIds inside one
 * object header. readSourceIds loops over the headers until the object's end, storing each value
 * and recording its id, then checks that it stopped exactly at that end before building the
 * object.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class SourceIdsCreator
  implements Parcelable.Creator
{
  // Only the fields whose ids are recorded in presentFieldIds are written.
  static void writeSourceIds(Person.Metadata.IdentityInfo.SourceIds sourceIds, Parcel parcel, int flags)
  {
    // The header opened here is closed by finishObjectHeader after the last field, so every write
    // must come between the two calls.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    Set<Integer> presentFieldIds = sourceIds.presentFieldIds;
    // Ids are tested from 1 to 7 in order. The boolean and the long are written by value, so
    // presentFieldIds is the only thing that marks them as absent.
    if (presentFieldIds.contains(Integer.valueOf(1)))
      SafeParcelWriter.writeInt(parcel, 1, sourceIds.mVersionCode);
    if (presentFieldIds.contains(Integer.valueOf(2)))
      SafeParcelWriter.writeString(parcel, 2, sourceIds.stringField2, true);
    if (presentFieldIds.contains(Integer.valueOf(3)))
      SafeParcelWriter.writeBoolean(parcel, 3, sourceIds.booleanField3);
    if (presentFieldIds.contains(Integer.valueOf(4)))
      SafeParcelWriter.writeString(parcel, 4, sourceIds.stringField4, true);
    if (presentFieldIds.contains(Integer.valueOf(5)))
      SafeParcelWriter.writeString(parcel, 5, sourceIds.stringField5, true);
    if (presentFieldIds.contains(Integer.valueOf(6)))
      SafeParcelWriter.writeString(parcel, 6, sourceIds.stringField6, true);
    if (presentFieldIds.contains(Integer.valueOf(7)))
      SafeParcelWriter.writeLong(parcel, 7, sourceIds.longField7);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    // Shares readSourceIds with typed callers so both entry points decode the same way.
    return readSourceIds(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newSourceIdsArray(size);
  }

  /**
   * Backs newArray with a real SourceIds[], which is what arrays of this type need when
   * unparcelled.
   */
  public Person.Metadata.IdentityInfo.SourceIds[] newSourceIdsArray(int size)
  {
    return new Person.Metadata.IdentityInfo.SourceIds[size];
  }

  public Person.Metadata.IdentityInfo.SourceIds readSourceIds(Parcel parcel)
  {
    // end is the position just past this object's fields, and reading stops once the parcel
    // position reaches it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Set<Integer> presentFieldIds = new HashSet<>();
    // The locals are declared out of id order. Only the constructor call below decides which value
    // lands in which field, so match the arguments by name, not by their place in this list.
    String stringField2 = null;
    long longField7 = 0L;
    String stringField4 = null;
    String stringField5 = null;
    String stringField6 = null;
    boolean booleanField3 = false;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Each header names its own field id, so fields may arrive in any order. Unknown ids are
      // skipped, and a repeated id keeps the last value read.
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
        stringField2 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(2));
        break;
      case 3:
        booleanField3 = SafeParcelReader.readBoolean(parcel, header);
        presentFieldIds.add(Integer.valueOf(3));
        break;
      case 4:
        stringField4 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(4));
        break;
      case 5:
        stringField5 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(5));
        break;
      case 6:
        stringField6 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(6));
        break;
      case 7:
        longField7 = SafeParcelReader.readLong(parcel, header);
        presentFieldIds.add(Integer.valueOf(7));
      }
    }
    Person.Metadata.IdentityInfo.SourceIds sourceIds;
    // Since the loop stops at or past end, an unequal position means the last field read beyond
    // the object, and a ParseException is thrown instead of returning a SourceIds.
    if (parcel.dataPosition() != end)
    {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // Arguments follow presentFieldIds and then ids 1 to 7: versionCode, stringField2,
    // booleanField3, stringField4, stringField5, stringField6, longField7. Absent fields arrive as
    // 0, null, false or 0L.
    sourceIds = new Person.Metadata.IdentityInfo.SourceIds(presentFieldIds, versionCode, stringField2, booleanField3, stringField4, stringField5, stringField6, longField7);
    return sourceIds;
  }
}
