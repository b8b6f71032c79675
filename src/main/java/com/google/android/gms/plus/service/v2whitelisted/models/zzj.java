/*
 * Converts a Person to and from the SafeParcel layout inside an Android Parcel, carrying only the
 * fields whose numeric ids appear in the person's field set. The writer, zza, opens an object
 * header, writes each present field under its id, then closes the header so the total length is
 * recorded. The reader, zzxl, uses that length as its end position and reads field headers one by
 * one. It sends each field to the right local by id and records every id it sees in a new set,
 * then builds a Person from those locals and that set. The ids in zza and in zzxl's switch must
 * stay identical, or fields land in the wrong slot or are skipped.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the raw Parcelable.Creator type, so createFromParcel and newArray are declared with
 * Object types and only forward to the typed methods zzxl and zzahg.
 */
public class zzj implements Parcelable.Creator {
    /**
     * Writes fields in ascending id order, but each id is tested separately against the field set.
     * An id that is absent costs no bytes and reads back as null, or as 0 for the int under id 1.
     * The reader dispatches on id, not on position, so this order is not required for decoding.
     */
    static void zza(Person person, Parcel out, int flags) {
        // The returned position marks where the object's length placeholder sits. It must be
        // passed unchanged to finishObjectHeader at the end, or the written length will be wrong.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // The person's own set decides which ids are written. An id missing from it is left out
        // even when the matching field holds a value.
        Set<Integer> fieldSet = person.aVE;
        if (fieldSet.contains(1)) {
            // The int under id 1 is written only when present. On read, a missing id 1 leaves the
            // version as 0.
            SafeParcelWriter.writeInt(out, 1, person.mVersionCode);
        }
        if (fieldSet.contains(2)) {
            // Most ids carry lists of nested parcelables. The final true tells the writer to
            // record a null list as an empty field instead of leaving the id out.
            SafeParcelWriter.writeTypedList(out, 2, person.aVH, true);
        }
        if (fieldSet.contains(3)) {
            SafeParcelWriter.writeTypedList(out, 3, person.aTI, true);
        }
        if (fieldSet.contains(5)) {
            SafeParcelWriter.writeTypedList(out, 5, person.aVJ, true);
        }
        if (fieldSet.contains(6)) {
            SafeParcelWriter.writeTypedList(out, 6, person.aVK, true);
        }
        if (fieldSet.contains(7)) {
            SafeParcelWriter.writeTypedList(out, 7, person.bgd, true);
        }
        if (fieldSet.contains(8)) {
            SafeParcelWriter.writeTypedList(out, 8, person.bge, true);
        }
        if (fieldSet.contains(9)) {
            SafeParcelWriter.writeTypedList(out, 9, person.aVL, true);
        }
        if (fieldSet.contains(10)) {
            SafeParcelWriter.writeTypedList(out, 10, person.aVM, true);
        }
        if (fieldSet.contains(11)) {
            SafeParcelWriter.writeTypedList(out, 11, person.aTJ, true);
        }
        if (fieldSet.contains(12)) {
            // Ids 12, 18, 24 and 39 are the four plain string fields. Every other id from 2 upward
            // is a typed list, except the single parcelables 14, 26, 29 and 45.
            SafeParcelWriter.writeString(out, 12, person.aVN, true);
        }
        if (fieldSet.contains(13)) {
            SafeParcelWriter.writeTypedList(out, 13, person.zzano, true);
        }
        if (fieldSet.contains(14)) {
            // Single nested objects receive the caller's flags, so their own writeToParcel sees
            // the same write flags as the outer call.
            SafeParcelWriter.writeParcelable(out, 14, person.bgf, flags, true);
        }
        if (fieldSet.contains(15)) {
            SafeParcelWriter.writeTypedList(out, 15, person.bgg, true);
        }
        if (fieldSet.contains(17)) {
            SafeParcelWriter.writeTypedList(out, 17, person.aVO, true);
        }
        if (fieldSet.contains(18)) {
            SafeParcelWriter.writeString(out, 18, person.zzbko, true);
        }
        if (fieldSet.contains(19)) {
            SafeParcelWriter.writeTypedList(out, 19, person.zzbjn, true);
        }
        if (fieldSet.contains(21)) {
            SafeParcelWriter.writeTypedList(out, 21, person.aVP, true);
        }
        if (fieldSet.contains(22)) {
            SafeParcelWriter.writeTypedList(out, 22, person.bgh, true);
        }
        if (fieldSet.contains(24)) {
            SafeParcelWriter.writeString(out, 24, person.U, true);
        }
        if (fieldSet.contains(25)) {
            SafeParcelWriter.writeTypedList(out, 25, person.bgi, true);
        }
        if (fieldSet.contains(26)) {
            SafeParcelWriter.writeParcelable(out, 26, person.bgj, flags, true);
        }
        if (fieldSet.contains(28)) {
            SafeParcelWriter.writeTypedList(out, 28, person.aVS, true);
        }
        if (fieldSet.contains(29)) {
            SafeParcelWriter.writeParcelable(out, 29, person.bgk, flags, true);
        }
        if (fieldSet.contains(30)) {
            SafeParcelWriter.writeTypedList(out, 30, person.aVU, true);
        }
        if (fieldSet.contains(31)) {
            SafeParcelWriter.writeTypedList(out, 31, person.aVV, true);
        }
        if (fieldSet.contains(32)) {
            SafeParcelWriter.writeTypedList(out, 32, person.aVW, true);
        }
        if (fieldSet.contains(33)) {
            SafeParcelWriter.writeTypedList(out, 33, person.aVX, true);
        }
        if (fieldSet.contains(34)) {
            SafeParcelWriter.writeTypedList(out, 34, person.bgl, true);
        }
        if (fieldSet.contains(36)) {
            SafeParcelWriter.writeTypedList(out, 36, person.aVY, true);
        }
        if (fieldSet.contains(38)) {
            SafeParcelWriter.writeTypedList(out, 38, person.aVZ, true);
        }
        if (fieldSet.contains(39)) {
            SafeParcelWriter.writeString(out, 39, person.aWa, true);
        }
        if (fieldSet.contains(40)) {
            SafeParcelWriter.writeTypedList(out, 40, person.aWb, true);
        }
        if (fieldSet.contains(43)) {
            SafeParcelWriter.writeTypedList(out, 43, person.bgm, true);
        }
        if (fieldSet.contains(44)) {
            SafeParcelWriter.writeTypedList(out, 44, person.aWe, true);
        }
        if (fieldSet.contains(45)) {
            SafeParcelWriter.writeParcelable(out, 45, person.bgn, flags, true);
        }
        if (fieldSet.contains(46)) {
            SafeParcelWriter.writeTypedList(out, 46, person.aWg, true);
        }
        if (fieldSet.contains(47)) {
            SafeParcelWriter.writeTypedList(out, 47, person.aWh, true);
        }
        // Patches the length placeholder from beginObjectHeader. validateObjectHeader relies on
        // this value to compute where this object ends when reading.
        SafeParcelWriter.finishObjectHeader(out, begin);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Callers going through the Creator interface get a Person typed as Object.
        return zzxl(in);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed Person array even though the interface signature says Object[].
        return zzahg(size);
    }

    /**
     * Rebuilds a Person from a parcel written in this layout. Fields may arrive in any order, and
     * fields that never appear stay at their defaults.
     */
    public Person zzxl(Parcel in) {
        // Returns the absolute parcel position where this object ends, not a byte count from here.
        // The loop below compares dataPosition against it directly.
        int size = SafeParcelReader.validateObjectHeader(in);
        // A fresh set records only the ids actually present in the parcel, so the new Person
        // reports the same presence set the writer used.
        Set<Integer> fieldSet = new HashSet<>();
        // Holds the int from id 1 and stays 0 if that id is absent.
        int i = 0;
        // Every field local starts as null, so any id not found in the parcel reaches the
        // constructor as null.
        List<Person.Abouts> abouts = null;
        List<Person.Addresses> addresses = null;
        List<Person.Birthdays> birthdays = null;
        List<Person.BraggingRights> braggingRights = null;
        List<Person.Calendars> calendars = null;
        List<Person.ClientData> clientData = null;
        List<Person.CoverPhotos> coverPhotos = null;
        List<Person.CustomFields> customFields = null;
        List<Person.Emails> emails = null;
        String text12 = null;
        List<Person.Events> events = null;
        Person.ExtendedData extendedData = null;
        List<Person.ExternalIds> externalIds = null;
        List<Person.Genders> genders = null;
        String text18 = null;
        List<Person.Images> images = null;
        List<Person.InstantMessaging> instantMessaging = null;
        List<Person.Interests> interests = null;
        String text24 = null;
        List<Person.Languages> languages = null;
        Person.LegacyFields legacyFields = null;
        List<Person.Memberships> memberships = null;
        Person.Metadata metadata = null;
        List<Person.Names> names = null;
        List<Person.Nicknames> nicknames = null;
        List<Person.Occupations> occupations = null;
        List<Person.Organizations> organizations = null;
        List<Person.OtherKeywords> otherKeywords = null;
        List<Person.PhoneNumbers> phoneNumbers = null;
        List<Person.PlacesLived> placesLived = null;
        String text39 = null;
        List<Person.Relations> relations = null;
        List<Person.SipAddress> sipAddresses = null;
        List<Person.Skills> skills = null;
        Person.SortKeys sortKeys = null;
        List<Person.Taglines> taglines = null;
        List<Person.Urls> urls = null;
        // Each pass consumes one whole field, header plus payload. The loop stops once the
        // position reaches or passes the object's end.
        while (in.dataPosition() < size) {
            // The header int packs both the field id and its payload size. getFieldId pulls out
            // the id, and each reader uses the rest to know how much to consume.
            int elementId = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(elementId)) {
                case 1:
                    // If an id repeats, the later value overwrites the earlier one. Adding the id
                    // to the set again has no effect.
                    i = SafeParcelReader.readInt(in, elementId);
                    fieldSet.add(Integer.valueOf(1));
                    break;
                case 2:
                    // createTypedList builds each element with the given CREATOR. A list written
                    // as null, with an empty payload, reads back as null.
                    abouts = SafeParcelReader.createTypedList(in, elementId, Person.Abouts.CREATOR);
                    fieldSet.add(Integer.valueOf(2));
                    break;
                case 3:
                    addresses = SafeParcelReader.createTypedList(in, elementId, Person.Addresses.CREATOR);
                    fieldSet.add(Integer.valueOf(3));
                    break;
                case 5:
                    birthdays = SafeParcelReader.createTypedList(in, elementId, Person.Birthdays.CREATOR);
                    fieldSet.add(Integer.valueOf(5));
                    break;
                case 6:
                    braggingRights = SafeParcelReader.createTypedList(in, elementId, Person.BraggingRights.CREATOR);
                    fieldSet.add(Integer.valueOf(6));
                    break;
                case 7:
                    calendars = SafeParcelReader.createTypedList(in, elementId, Person.Calendars.CREATOR);
                    fieldSet.add(Integer.valueOf(7));
                    break;
                case 8:
                    clientData = SafeParcelReader.createTypedList(in, elementId, Person.ClientData.CREATOR);
                    fieldSet.add(Integer.valueOf(8));
                    break;
                case 9:
                    coverPhotos = SafeParcelReader.createTypedList(in, elementId, Person.CoverPhotos.CREATOR);
                    fieldSet.add(Integer.valueOf(9));
                    break;
                case 10:
                    customFields = SafeParcelReader.createTypedList(in, elementId, Person.CustomFields.CREATOR);
                    fieldSet.add(Integer.valueOf(10));
                    break;
                case 11:
                    emails = SafeParcelReader.createTypedList(in, elementId, Person.Emails.CREATOR);
                    fieldSet.add(Integer.valueOf(11));
                    break;
                case 12:
                    // The string ids 12, 18, 24 and 39 go into locals text12, text18, text24 and
                    // text39. Those names mirror the ids, not the content.
                    text12 = SafeParcelReader.createString(in, elementId);
                    fieldSet.add(Integer.valueOf(12));
                    break;
                case 13:
                    events = SafeParcelReader.createTypedList(in, elementId, Person.Events.CREATOR);
                    fieldSet.add(Integer.valueOf(13));
                    break;
                case 14:
                    // Single nested objects at ids 14, 26, 29 and 45 use createParcelable instead
                    // of a typed list.
                    extendedData = SafeParcelReader.createParcelable(in, elementId, Person.ExtendedData.CREATOR);
                    fieldSet.add(Integer.valueOf(14));
                    break;
                case 15:
                    externalIds = SafeParcelReader.createTypedList(in, elementId, Person.ExternalIds.CREATOR);
                    fieldSet.add(Integer.valueOf(15));
                    break;
                case 17:
                    genders = SafeParcelReader.createTypedList(in, elementId, Person.Genders.CREATOR);
                    fieldSet.add(Integer.valueOf(17));
                    break;
                case 18:
                    text18 = SafeParcelReader.createString(in, elementId);
                    fieldSet.add(Integer.valueOf(18));
                    break;
                case 19:
                    images = SafeParcelReader.createTypedList(in, elementId, Person.Images.CREATOR);
                    fieldSet.add(Integer.valueOf(19));
                    break;
                case 21:
                    instantMessaging = SafeParcelReader.createTypedList(in, elementId, Person.InstantMessaging.CREATOR);
                    fieldSet.add(Integer.valueOf(21));
                    break;
                case 22:
                    interests = SafeParcelReader.createTypedList(in, elementId, Person.Interests.CREATOR);
                    fieldSet.add(Integer.valueOf(22));
                    break;
                case 24:
                    text24 = SafeParcelReader.createString(in, elementId);
                    fieldSet.add(Integer.valueOf(24));
                    break;
                case 25:
                    languages = SafeParcelReader.createTypedList(in, elementId, Person.Languages.CREATOR);
                    fieldSet.add(Integer.valueOf(25));
                    break;
                case 26:
                    legacyFields = SafeParcelReader.createParcelable(in, elementId, Person.LegacyFields.CREATOR);
                    fieldSet.add(Integer.valueOf(26));
                    break;
                case 28:
                    memberships = SafeParcelReader.createTypedList(in, elementId, Person.Memberships.CREATOR);
                    fieldSet.add(Integer.valueOf(28));
                    break;
                case 29:
                    metadata = SafeParcelReader.createParcelable(in, elementId, Person.Metadata.CREATOR);
                    fieldSet.add(Integer.valueOf(29));
                    break;
                case 30:
                    names = SafeParcelReader.createTypedList(in, elementId, Person.Names.CREATOR);
                    fieldSet.add(Integer.valueOf(30));
                    break;
                case 31:
                    nicknames = SafeParcelReader.createTypedList(in, elementId, Person.Nicknames.CREATOR);
                    fieldSet.add(Integer.valueOf(31));
                    break;
                case 32:
                    occupations = SafeParcelReader.createTypedList(in, elementId, Person.Occupations.CREATOR);
                    fieldSet.add(Integer.valueOf(32));
                    break;
                case 33:
                    organizations = SafeParcelReader.createTypedList(in, elementId, Person.Organizations.CREATOR);
                    fieldSet.add(Integer.valueOf(33));
                    break;
                case 34:
                    otherKeywords = SafeParcelReader.createTypedList(in, elementId, Person.OtherKeywords.CREATOR);
                    fieldSet.add(Integer.valueOf(34));
                    break;
                case 36:
                    phoneNumbers = SafeParcelReader.createTypedList(in, elementId, Person.PhoneNumbers.CREATOR);
                    fieldSet.add(Integer.valueOf(36));
                    break;
                case 38:
                    placesLived = SafeParcelReader.createTypedList(in, elementId, Person.PlacesLived.CREATOR);
                    fieldSet.add(Integer.valueOf(38));
                    break;
                case 39:
                    text39 = SafeParcelReader.createString(in, elementId);
                    fieldSet.add(Integer.valueOf(39));
                    break;
                case 40:
                    relations = SafeParcelReader.createTypedList(in, elementId, Person.Relations.CREATOR);
                    fieldSet.add(Integer.valueOf(40));
                    break;
                case 43:
                    sipAddresses = SafeParcelReader.createTypedList(in, elementId, Person.SipAddress.CREATOR);
                    fieldSet.add(Integer.valueOf(43));
                    break;
                case 44:
                    skills = SafeParcelReader.createTypedList(in, elementId, Person.Skills.CREATOR);
                    fieldSet.add(Integer.valueOf(44));
                    break;
                case 45:
                    sortKeys = SafeParcelReader.createParcelable(in, elementId, Person.SortKeys.CREATOR);
                    fieldSet.add(Integer.valueOf(45));
                    break;
                case 46:
                    taglines = SafeParcelReader.createTypedList(in, elementId, Person.Taglines.CREATOR);
                    fieldSet.add(Integer.valueOf(46));
                    break;
                case 47:
                    urls = SafeParcelReader.createTypedList(in, elementId, Person.Urls.CREATOR);
                    fieldSet.add(Integer.valueOf(47));
                    break;
                // Ids with no case, such as 4, 16, 20, 23, 27, 35, 37, 41, 42 or anything above
                // 47, are skipped by their encoded size and left out of the set. A parcel with
                // extra fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(in, elementId);
                    break;
            }
        }
        // An exact match is required. If the last field's size carried the position past the end,
        // for example reaching 120 when size is 112, the loop exits and the code falls through to
        // the exception.
        if (in.dataPosition() == size) {
            // The arguments follow ascending field id, from the set and the version through urls
            // at id 47. This order must match the Person constructor's parameter order, since many
            // neighbouring parameters share the List type and a swap would still compile.
            return new Person(fieldSet, i, abouts, addresses, birthdays, braggingRights, calendars, clientData, coverPhotos, customFields, emails, text12, events, extendedData, externalIds, genders, text18, images, instantMessaging, interests, text24, languages, legacyFields, memberships, metadata, names, nicknames, occupations, organizations, otherKeywords, phoneNumbers, placesLived, text39, relations, sipAddresses, skills, sortKeys, taglines, urls);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(size);
        // The message carries the expected end position. The exception also receives the parcel
        // itself.
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), in);
    }

    /**
     * Returns an array of the requested length with every slot null, as newArray requires.
     */
    public Person[] zzahg(int size) {
        return new Person[size];
    }
}
