/*
 * Serializes and restores Person.Metadata, a record of nineteen tagged fields in the SafeParcel
 * layout. writeMetadata opens an object header, writes each field whose id is in presentFieldIds
 * and closes the header. readMetadata loops over the tagged fields until the header's end, storing
 * each value and recording its id. Three fields hold other parcelable records: field 2 is a typed
 * list of Mergedpeopleaffinities, field 11 an IdentityInfo and field 19 a ProfileOwnerStats, each
 * read through that type's CREATOR. The writer and reader must agree on every pairing of id to
 * field.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MetadataCreator
  implements Parcelable.Creator
{
  // Only the fields whose ids are recorded in presentFieldIds are written.
  static void writeMetadata(Person.Metadata metadata, Parcel parcel, int flags)
  {
    // Every field write below must fall between this call and the finishObjectHeader call at the
    // end.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // Ids are tested in ascending order from 1 to 19, so fields appear in id order in the parcel.
    // The reader does not rely on that order, because it dispatches on the id in each header.
    Set<Integer> presentFieldIds = metadata.presentFieldIds;
    if (presentFieldIds.contains(Integer.valueOf(1)))
      SafeParcelWriter.writeInt(parcel, 1, metadata.mVersionCode);
    if (presentFieldIds.contains(Integer.valueOf(2)))
      SafeParcelWriter.writeTypedList(parcel, 2, metadata.affinities, true);
    if (presentFieldIds.contains(Integer.valueOf(3)))
      SafeParcelWriter.writeStringList(parcel, 3, metadata.stringListField3, true);
    if (presentFieldIds.contains(Integer.valueOf(4)))
      SafeParcelWriter.writeStringList(parcel, 4, metadata.stringListField4, true);
    if (presentFieldIds.contains(Integer.valueOf(5)))
      SafeParcelWriter.writeBoolean(parcel, 5, metadata.booleanField5);
    if (presentFieldIds.contains(Integer.valueOf(6)))
      SafeParcelWriter.writeStringList(parcel, 6, metadata.stringListField6, true);
    if (presentFieldIds.contains(Integer.valueOf(7)))
      SafeParcelWriter.writeStringList(parcel, 7, metadata.stringListField7, true);
    if (presentFieldIds.contains(Integer.valueOf(8)))
      SafeParcelWriter.writeString(parcel, 8, metadata.stringField8, true);
    if (presentFieldIds.contains(Integer.valueOf(9)))
      SafeParcelWriter.writeBoolean(parcel, 9, metadata.booleanField9);
    if (presentFieldIds.contains(Integer.valueOf(10)))
      SafeParcelWriter.writeStringList(parcel, 10, metadata.stringListField10, true);
    // The caller's flags go unchanged into the nested IdentityInfo write, and the same happens for
    // ProfileOwnerStats at id 19.
    if (presentFieldIds.contains(Integer.valueOf(11)))
      SafeParcelWriter.writeParcelable(parcel, 11, metadata.identityInfo, flags, true);
    if (presentFieldIds.contains(Integer.valueOf(12)))
      SafeParcelWriter.writeBoolean(parcel, 12, metadata.booleanField12);
    if (presentFieldIds.contains(Integer.valueOf(13)))
      SafeParcelWriter.writeStringList(parcel, 13, metadata.stringListField13, true);
    if (presentFieldIds.contains(Integer.valueOf(14)))
      SafeParcelWriter.writeLong(parcel, 14, metadata.longField14);
    if (presentFieldIds.contains(Integer.valueOf(15)))
      SafeParcelWriter.writeString(parcel, 15, metadata.stringField15, true);
    if (presentFieldIds.contains(Integer.valueOf(16)))
      SafeParcelWriter.writeString(parcel, 16, metadata.stringField16, true);
    if (presentFieldIds.contains(Integer.valueOf(17)))
      SafeParcelWriter.writeStringList(parcel, 17, metadata.stringListField17, true);
    if (presentFieldIds.contains(Integer.valueOf(18)))
      SafeParcelWriter.writeString(parcel, 18, metadata.stringField18, true);
    if (presentFieldIds.contains(Integer.valueOf(19)))
      SafeParcelWriter.writeParcelable(parcel, 19, metadata.profileOwnerStats, flags, true);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  /**
   * Delegates to readMetadata so the untyped Creator entry point and direct typed callers share
   * one decoding path.
   */
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readMetadata(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newMetadataArray(size);
  }

  /**
   * Backs newArray with a real Person.Metadata[] rather than an Object[], so arrays of this type
   * can be unparcelled into the right element type.
   */
  public Person.Metadata[] newMetadataArray(int size)
  {
    return new Person.Metadata[size];
  }

  public Person.Metadata readMetadata(Parcel parcel)
  {
    // end bounds the loop below, and the final check compares the read position against it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Set<Integer> presentFieldIds = new HashSet<>();
    // Each local starts at its type's default, so an absent field yields 0, false, 0L or null. For
    // example, a parcel carrying only ids 1 and 5 sets versionCode and booleanField5, leaves
    // everything else at its default and ends with presentFieldIds = {1, 5}.
    int versionCode = 0;
    ArrayList affinities = null;
    ArrayList<String> stringListField3 = null;
    ArrayList<String> stringListField4 = null;
    boolean booleanField5 = false;
    ArrayList<String> stringListField6 = null;
    ArrayList<String> stringListField7 = null;
    String stringField8 = null;
    boolean booleanField9 = false;
    ArrayList<String> stringListField10 = null;
    Person.Metadata.IdentityInfo identityInfo = null;
    boolean booleanField12 = false;
    ArrayList<String> stringListField13 = null;
    long longField14 = 0L;
    String stringField15 = null;
    String stringField16 = null;
    ArrayList<String> stringListField17 = null;
    String stringField18 = null;
    Person.Metadata.ProfileOwnerStats profileOwnerStats = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Unknown ids go to skipUnknownField, which consumes that field so the loop can reach the
      // next header. A repeated known id replaces the earlier value, while the set still holds it
      // once.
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
        // affinities is a raw ArrayList whose elements are built by Mergedpeopleaffinities.CREATOR
        // from the bytes of this field.
        affinities = SafeParcelReader.createTypedList(parcel, header, Mergedpeopleaffinities.CREATOR);
        presentFieldIds.add(Integer.valueOf(2));
        break;
      case 3:
        stringListField3 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(3));
        break;
      case 4:
        stringListField4 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(4));
        break;
      case 5:
        booleanField5 = SafeParcelReader.readBoolean(parcel, header);
        presentFieldIds.add(Integer.valueOf(5));
        break;
      case 6:
        stringListField6 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(6));
        break;
      case 7:
        stringListField7 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(7));
        break;
      case 8:
        stringField8 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(8));
        break;
      case 9:
        booleanField9 = SafeParcelReader.readBoolean(parcel, header);
        presentFieldIds.add(Integer.valueOf(9));
        break;
      case 10:
        stringListField10 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(10));
        break;
      case 11:
        // The nested IdentityInfo is decoded by IdentityInfo.CREATOR from this field alone.
        // ProfileOwnerStats at id 19 is handled the same way.
        identityInfo = SafeParcelReader.createParcelable(parcel, header, Person.Metadata.IdentityInfo.CREATOR);
        presentFieldIds.add(Integer.valueOf(11));
        break;
      case 12:
        booleanField12 = SafeParcelReader.readBoolean(parcel, header);
        presentFieldIds.add(Integer.valueOf(12));
        break;
      case 13:
        stringListField13 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(13));
        break;
      case 14:
        longField14 = SafeParcelReader.readLong(parcel, header);
        presentFieldIds.add(Integer.valueOf(14));
        break;
      case 15:
        stringField15 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(15));
        break;
      case 16:
        stringField16 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(16));
        break;
      case 17:
        stringListField17 = SafeParcelReader.createStringList(parcel, header);
        presentFieldIds.add(Integer.valueOf(17));
        break;
      case 18:
        stringField18 = SafeParcelReader.createString(parcel, header);
        presentFieldIds.add(Integer.valueOf(18));
        break;
      case 19:
        profileOwnerStats = SafeParcelReader.createParcelable(parcel, header, Person.Metadata.ProfileOwnerStats.CREATOR);
        presentFieldIds.add(Integer.valueOf(19));
      }
    }
    Person.Metadata metadata;
    // The loop exits once the position is at or past end, so a mismatch means the last field ran
    // past the object. In that case the whole Metadata is rejected with a ParseException rather
    // than returned partly filled.
    if (parcel.dataPosition() != end)
    {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // Arguments run in id order from 1 to 19, after presentFieldIds. Adding a field means changing
    // the locals, the switch, this call and writeMetadata together.
    metadata = new Person.Metadata(presentFieldIds, versionCode, affinities, stringListField3, stringListField4, booleanField5, stringListField6, stringListField7, stringField8, booleanField9, stringListField10, identityInfo, booleanField12, stringListField13, longField14, stringField15, stringField16, stringListField17, stringField18, profileOwnerStats);
    return metadata;
  }
}
