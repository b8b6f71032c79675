package com.google.android.gms.people.identity.internal;

import com.google.android.gms.people.identity.PersonFactory;

// Qualified ids and the values read from contact rows.
public class zzc {
  /** The qualified id of a contact, "c:" followed by its id. */
  public static String zznu(long contactId) {
    return "c:" + contactId;
  }

  public static class zzf {
    public static long zzn(PersonFactory.RawContactData data) {
      return data.contactId;
    }

    public static String zzo(PersonFactory.RawContactData data) {
      return data.displayName;
    }

    public static String zzp(PersonFactory.RawContactData data) {
      return data.photoUri;
    }
  }
}
