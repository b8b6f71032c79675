// Stand-in for Play services' people PersonFactory: the inputs a person list is built from.
package com.google.android.gms.people.identity;

import java.util.List;

public final class PersonFactory {
  private PersonFactory() {}

  /** A people service response: its HTTP status and body. */
  public static final class ServiceData {
    public final int responseCode;
    public final byte[] blob;

    public ServiceData(int responseCode, byte[] blob) {
      this.responseCode = responseCode;
      this.blob = blob;
    }
  }

  /** One contact with its raw contacts. */
  public static final class ContactData {
    private final List<RawContactData> mRawData;

    public ContactData(List<RawContactData> rawData) {
      mRawData = rawData;
    }

    public List<RawContactData> getRawData() {
      return mRawData;
    }
  }

  /** One raw contact row: its contact id, display name and photo URI. */
  public static final class RawContactData {
    public final long contactId;
    public final String displayName;
    public final String photoUri;

    public RawContactData(long contactId, String displayName, String photoUri) {
      this.contactId = contactId;
      this.displayName = displayName;
      this.photoUri = photoUri;
    }
  }

  public static final class OfflineDatabaseData {
  }
}
