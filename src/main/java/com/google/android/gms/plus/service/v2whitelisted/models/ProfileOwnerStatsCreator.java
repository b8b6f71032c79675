/*
 * Reads and writes Person.Metadata.ProfileOwnerStats in the SafeParcel tagged layout. The record
 * holds an int version code and two longs under field ids 1 to 3. writeProfileOwnerStats emits
 * only the ids listed in presentFieldIds. readProfileOwnerStats rebuilds that set from the ids it
 * actually finds, so a read followed by a write keeps both the values and which fields were
 * present.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class ProfileOwnerStatsCreator
  implements Parcelable.Creator
{
  // Only the fields whose ids are recorded in presentFieldIds are written.
  static void writeProfileOwnerStats(Person.Metadata.ProfileOwnerStats profileOwnerStats, Parcel parcel, int flags)
  {
    // Every field write must fall between this call and finishObjectHeader, which closes the
    // object.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    Set<Integer> presentFieldIds = profileOwnerStats.presentFieldIds;
    if (presentFieldIds.contains(Integer.valueOf(1)))
      SafeParcelWriter.writeInt(parcel, 1, profileOwnerStats.mVersionCode);
    if (presentFieldIds.contains(Integer.valueOf(2)))
      SafeParcelWriter.writeLong(parcel, 2, profileOwnerStats.longField2);
    if (presentFieldIds.contains(Integer.valueOf(3)))
      SafeParcelWriter.writeLong(parcel, 3, profileOwnerStats.longField3);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readProfileOwnerStats(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newProfileOwnerStatsArray(size);
  }

  /**
   * Gives newArray a real ProfileOwnerStats[] so unparcelled arrays have the right element type.
   */
  public Person.Metadata.ProfileOwnerStats[] newProfileOwnerStatsArray(int size)
  {
    return new Person.Metadata.ProfileOwnerStats[size];
  }

  public Person.Metadata.ProfileOwnerStats readProfileOwnerStats(Parcel parcel)
  {
    // end marks the position just past this object, and both the loop and the final check measure
    // against it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Set<Integer> presentFieldIds = new HashSet<>();
    int versionCode = 0;
    long longField2 = 0L;
    long longField3 = 0L;
    // Field order in the parcel does not matter, because each header carries its own id: fields
    // arriving as 3, 1, 2 give the same result as 1, 2, 3.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        // Unknown ids are consumed and ignored, so a parcel with extra fields still yields a
        // ProfileOwnerStats.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        versionCode = SafeParcelReader.readInt(parcel, header);
        presentFieldIds.add(Integer.valueOf(1));
        break;
      case 2:
        longField2 = SafeParcelReader.readLong(parcel, header);
        presentFieldIds.add(Integer.valueOf(2));
        break;
      case 3:
        longField3 = SafeParcelReader.readLong(parcel, header);
        presentFieldIds.add(Integer.valueOf(3));
      }
    }
    Person.Metadata.ProfileOwnerStats profileOwnerStats;
    // Leaving the loop past end, for example at 40 when end is 36, means the last field overran
    // the object, so the read fails instead of returning.
    if (parcel.dataPosition() != end)
    {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // A missing long stays 0L, so only presentFieldIds tells a stored zero apart from an absent
    // field.
    profileOwnerStats = new Person.Metadata.ProfileOwnerStats(presentFieldIds, versionCode, longField2, longField3);
    return profileOwnerStats;
  }
}
