/*
 * Models a person profile as a tree of parcelable value types. The top level holds lists of nested
 * entry types such as Names, Emails and Urls, plus four strings and a few single objects, and most
 * nested types carry their own Mergedpeoplemetadata. Every type pairs its fields with a set of
 * present field ids. Has-style methods test that set at a fixed id, while getters return the
 * stored field regardless, so callers test presence first. Reading and writing of each type go
 * through the class of its CREATOR, and the inline Images creator shows the rule: the ids read in
 * are the ids written back out.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Person model of the plus people service, parcelled by the creators of this package.
public class Person extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Person> CREATOR = new zzj();
  /**
   * Ids of the top-level fields that are set; each has-style method below tests one fixed id, e.g.
   * hasId tests 18 and hasUrls tests 47. The set is the object passed to the constructor, not a
   * copy.
   */
  final Set<Integer> aVE;
  final int mVersionCode;
  final List<Abouts> aVH;
  final List<Addresses> aTI;
  final List<Birthdays> aVJ;
  final List<BraggingRights> aVK;
  /**
   * bgd, bge, bgf, bgg, bgh, bgi, bgl and bgm have no has or get method in this class. As
   * package-private fields they can be read only by code in this package.
   */
  final List<Calendars> bgd;
  final List<ClientData> bge;
  final List<CoverPhotos> aVL;
  final List<CustomFields> aVM;
  final List<Emails> aTJ;
  final String aVN;
  final List<Events> zzano;
  final ExtendedData bgf;
  final List<ExternalIds> bgg;
  final List<Genders> aVO;
  final String zzbko;
  final List<Images> zzbjn;
  final List<InstantMessaging> aVP;
  final List<Interests> bgh;
  final String U;
  final List<Languages> bgi;
  final LegacyFields bgj;
  final List<Memberships> aVS;
  /**
   * A single Metadata object for the whole person, a different type from the Mergedpeoplemetadata
   * each nested entry carries. zzcld returns it and zzcgt tests id 29 for it.
   */
  final Metadata bgk;
  final List<Names> aVU;
  final List<Nicknames> aVV;
  final List<Occupations> aVW;
  final List<Organizations> aVX;
  final List<OtherKeywords> bgl;
  final List<PhoneNumbers> aVY;
  final List<PlacesLived> aVZ;
  final String aWa;
  final List<Relations> aWb;
  final List<SipAddress> bgm;
  final List<Skills> aWe;
  /**
   * A single SortKeys object, returned by zzclm and tested at id 45.
   */
  final SortKeys bgn;
  final List<Taglines> aWg;
  final List<Urls> aWh;

  /**
   * Takes every field positionally in declaration order after the id set and version code. Many
   * adjacent parameters share the type List or String, so a swapped argument still compiles. When
   * adding a field, keep the parameter, the field declaration and the assignment in the same
   * place. Lists and the id set are stored by reference.
   */
  public Person(Set<Integer> aVE, int mVersionCode, List<Abouts> aVH, List<Addresses> aTI,
      List<Birthdays> aVJ, List<BraggingRights> aVK, List<Calendars> bgd, List<ClientData> bge,
      List<CoverPhotos> aVL, List<CustomFields> aVM, List<Emails> aTJ, String aVN, List<Events> zzano,
      ExtendedData bgf, List<ExternalIds> bgg, List<Genders> aVO, String zzbko, List<Images> zzbjn,
      List<InstantMessaging> aVP, List<Interests> bgh, String U, List<Languages> bgi, LegacyFields bgj,
      List<Memberships> aVS, Metadata bgk, List<Names> aVU, List<Nicknames> aVV, List<Occupations> aVW,
      List<Organizations> aVX, List<OtherKeywords> bgl, List<PhoneNumbers> aVY, List<PlacesLived> aVZ,
      String aWa, List<Relations> aWb, List<SipAddress> bgm, List<Skills> aWe, SortKeys bgn,
      List<Taglines> aWg, List<Urls> aWh) {
    this.aVE = aVE; this.mVersionCode = mVersionCode; this.aVH = aVH; this.aTI = aTI; this.aVJ = aVJ;
    this.aVK = aVK; this.bgd = bgd; this.bge = bge; this.aVL = aVL; this.aVM = aVM; this.aTJ = aTJ;
    this.aVN = aVN; this.zzano = zzano; this.bgf = bgf; this.bgg = bgg; this.aVO = aVO; this.zzbko = zzbko;
    this.zzbjn = zzbjn; this.aVP = aVP; this.bgh = bgh; this.U = U; this.bgi = bgi; this.bgj = bgj;
    this.aVS = aVS; this.bgk = bgk; this.aVU = aVU; this.aVV = aVV; this.aVW = aVW; this.aVX = aVX;
    this.bgl = bgl; this.aVY = aVY; this.aVZ = aVZ; this.aWa = aWa; this.aWb = aWb; this.bgm = bgm;
    this.aWe = aWe; this.bgn = bgn; this.aWg = aWg; this.aWh = aWh;
  }

  /**
   * Each line pairs a presence test with a getter. The test checks one fixed id in aVE, and the
   * getter returns the field whether or not that id is present. Example: with aVE = {18, 30},
   * hasId() and zzcle() are true and zzckq() is false, yet getAbouts() still returns whatever list
   * the constructor received.
   */
  public boolean zzckq() { return aVE.contains(2); }  public List<Abouts> getAbouts() { return aVH; }
  public boolean zzckr() { return aVE.contains(3); }  public List<Addresses> getAddresses() { return aTI; }
  public boolean zzcks() { return aVE.contains(5); }  public List<Birthdays> getBirthdays() { return aVJ; }
  public boolean hasBraggingRights() { return aVE.contains(6); }  public List<BraggingRights> getBraggingRights() { return aVK; }
  public boolean zzckt() { return aVE.contains(9); }  public List<CoverPhotos> getCoverPhotos() { return aVL; }
  public boolean zzcku() { return aVE.contains(10); }  public List<CustomFields> getCustomFields() { return aVM; }
  public boolean zzckv() { return aVE.contains(11); }  public List<Emails> getEmails() { return aTJ; }
  /**
   * The ids tested in this class are not contiguous. No method here tests 4, 7, 8, 14, 15, 16, 20,
   * 22, 23, 25, 27, 34, 35, 37, 41, 42 or 43, so take a field's id from its test, not from its
   * place in the field list.
   */
  public boolean zzckw() { return aVE.contains(12); }  public String getEtag() { return aVN; }
  public boolean zzckx() { return aVE.contains(13); }  public List<Events> getEvents() { return zzano; }
  public boolean zzcky() { return aVE.contains(17); }  public List<Genders> getGenders() { return aVO; }
  public boolean hasId() { return aVE.contains(18); }  public String getId() { return zzbko; }
  public boolean hasImages() { return aVE.contains(19); }  public List<Images> getImages() { return zzbjn; }
  public boolean zzckz() { return aVE.contains(21); }  public List<InstantMessaging> getInstantMessaging() { return aVP; }
  public boolean hasLanguage() { return aVE.contains(24); }  public String getLanguage() { return U; }
  public boolean zzclb() { return aVE.contains(26); }  public LegacyFields zzcla() { return bgj; }
  public boolean zzclc() { return aVE.contains(28); }  public List<Memberships> getMemberships() { return aVS; }
  /**
   * zzcgt tests id 29 here, but each nested type reuses the name zzcgt for its own metadata id,
   * which differs by type. It is 2 in Abouts, 7 in Addresses, 3 in Birthdays and Images, and 5 in
   * Emails.
   */
  public boolean zzcgt() { return aVE.contains(29); }  public Metadata zzcld() { return bgk; }
  public boolean zzcle() { return aVE.contains(30); }  public List<Names> getNames() { return aVU; }
  public boolean zzclf() { return aVE.contains(31); }  public List<Nicknames> getNicknames() { return aVV; }
  public boolean zzclg() { return aVE.contains(32); }  public List<Occupations> getOccupations() { return aVW; }
  public boolean hasOrganizations() { return aVE.contains(33); }  public List<Organizations> getOrganizations() { return aVX; }
  public boolean zzclh() { return aVE.contains(36); }  public List<PhoneNumbers> getPhoneNumbers() { return aVY; }
  public boolean hasPlacesLived() { return aVE.contains(38); }  public List<PlacesLived> getPlacesLived() { return aVZ; }
  public boolean zzclj() { return aVE.contains(39); }  public String zzcli() { return aWa; }
  public boolean zzclk() { return aVE.contains(40); }  public List<Relations> getRelations() { return aWb; }
  public boolean zzcll() { return aVE.contains(44); }  public List<Skills> getSkills() { return aWe; }
  public boolean zzcln() { return aVE.contains(45); }  public SortKeys zzclm() { return bgn; }
  public boolean zzclo() { return aVE.contains(46); }  public List<Taglines> getTaglines() { return aWg; }
  public boolean hasUrls() { return aVE.contains(47); }  public List<Urls> getUrls() { return aWh; }

  /**
   * Serialization is delegated to the static zzj.zza, and zzj is also the CREATOR, so reading and
   * writing the top-level ids sit in that one class.
   */
  @Override public void writeToParcel(Parcel out, int flags) { zzj.zza(this, out, flags); }

  /**
   * One about entry: metadata at id 2, type at id 3 and value at id 4, each with its own presence
   * test.
   */
  public static final class Abouts extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Abouts> CREATOR = new zzk();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    /**
     * zzclh holds the type and mValue the value. The field name zzclh holds the type in most
     * nested types below, and getType returns it wherever that getter exists.
     */
    final String zzclh, mValue;

    public Abouts(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String zzclh, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(2); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(3); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(4); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzk.zza(this, out, flags); }
  }

  /**
   * A postal address split into parts. The accessor ids are: 2 for aWk, 3 for country, 5 for bgp,
   * 7 for metadata, 9 for postal code, 10 for region, 11 for street address, 12 for type and 13
   * for value. aWn has no accessor, and no method here tests 4, 6 or 8.
   */
  public static final class Addresses extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Addresses> CREATOR = new zzl();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWk, aCA, bgp;
    final Mergedpeoplemetadata bgo;
    final String aWn, aWo, aWp, aWq, zzclh, mValue;

    public Addresses(Set<Integer> aVE, int mVersionCode, String aWk, String aCA, String bgp,
        Mergedpeoplemetadata bgo, String aWn, String aWo, String aWp, String aWq, String zzclh,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWk = aWk; this.aCA = aCA; this.bgp = bgp;
      this.bgo = bgo; this.aWn = aWn; this.aWo = aWo; this.aWp = aWp; this.aWq = aWq; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    /**
     * The tests are listed with metadata, type and value first, then the address parts. Only the
     * id each method tests matters, not where the method sits.
     */
    public boolean zzcgt() { return aVE.contains(7); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(12); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(13); }  public String getValue() { return mValue; }
    public boolean zzclr() { return aVE.contains(2); }  public String zzclq() { return aWk; }
    public boolean zzcls() { return aVE.contains(3); }  public String getCountry() { return aCA; }
    public boolean zzclu() { return aVE.contains(5); }  public String zzclt() { return bgp; }
    public boolean zzclv() { return aVE.contains(9); }  public String getPostalCode() { return aWo; }
    public boolean zzclw() { return aVE.contains(10); }  public String getRegion() { return aWp; }
    public boolean zzclx() { return aVE.contains(11); }  public String getStreetAddress() { return aWq; }

    @Override public void writeToParcel(Parcel out, int flags) { zzl.zza(this, out, flags); }
  }

  /**
   * A birthday entry: zzcly returns the string aWr, present when id 2 is set, and metadata is at
   * id 3. Events reuses the names zzclz and zzcly for its own aWr, also at id 2.
   */
  public static final class Birthdays extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Birthdays> CREATOR = new zzm();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWr;
    final Mergedpeoplemetadata bgo;

    public Birthdays(Set<Integer> aVE, int mVersionCode, String aWr, Mergedpeoplemetadata bgo) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWr = aWr; this.bgo = bgo;
    }

    public boolean zzcgt() { return aVE.contains(3); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean zzclz() { return aVE.contains(2); }  public String zzcly() { return aWr; }

    @Override public void writeToParcel(Parcel out, int flags) { zzm.zza(this, out, flags); }
  }

  /**
   * Metadata at id 2 and value at id 3. Occupations, Skills and Taglines have the same two-field
   * shape and the same ids.
   */
  public static final class BraggingRights extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BraggingRights> CREATOR = new zzn();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String mValue;

    public BraggingRights(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(2); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasValue() { return aVE.contains(3); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzn.zza(this, out, flags); }
  }

  /**
   * A calendar entry holding aWm, metadata, type and zzad. It has no presence tests or getters, so
   * code outside this package cannot read its fields.
   */
  public static final class Calendars extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Calendars> CREATOR = new zzo();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWm;
    final Mergedpeoplemetadata bgo;
    final String zzclh, zzad;

    public Calendars(Set<Integer> aVE, int mVersionCode, String aWm, Mergedpeoplemetadata bgo, String zzclh,
        String zzad) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWm = aWm; this.bgo = bgo; this.zzclh = zzclh;
      this.zzad = zzad;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzo.zza(this, out, flags); }
  }

  /**
   * Holds zzbax, metadata, mX and mValue with no accessors. Only its id set, given at
   * construction, records which of them are set.
   */
  public static final class ClientData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientData> CREATOR = new zzp();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String zzbax;
    final Mergedpeoplemetadata bgo;
    final String mX, mValue;

    public ClientData(Set<Integer> aVE, int mVersionCode, String zzbax, Mergedpeoplemetadata bgo, String mX,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.zzbax = zzbax; this.bgo = bgo; this.mX = mX;
      this.mValue = mValue;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzp.zza(this, out, flags); }
  }

  /**
   * A cover photo with height at id 2, id string at 3, isDefault at 5, url at 7 and width at 8.
   * The metadata bgo has no accessor. getHeight, getWidth and isDefault return the stored
   * primitive even when its test is false, so test presence before trusting the number or flag.
   */
  public static final class CoverPhotos extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CoverPhotos> CREATOR = new zzq();
    final Set<Integer> aVE;
    final int mVersionCode;
    final int zzaki;
    final String zzbko;
    final boolean bgq;
    final Mergedpeoplemetadata bgo;
    final String zzad;
    final int zzakh;

    public CoverPhotos(Set<Integer> aVE, int mVersionCode, int zzaki, String zzbko, boolean bgq,
        Mergedpeoplemetadata bgo, String zzad, int zzakh) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.zzaki = zzaki; this.zzbko = zzbko;
      this.bgq = bgq; this.bgo = bgo; this.zzad = zzad; this.zzakh = zzakh;
    }

    public boolean hasHeight() { return aVE.contains(2); }  public int getHeight() { return zzaki; }
    public boolean hasId() { return aVE.contains(3); }  public String getId() { return zzbko; }
    public boolean zzcma() { return aVE.contains(5); }  public boolean isDefault() { return bgq; }
    public boolean hasUrl() { return aVE.contains(7); }  public String getUrl() { return zzad; }
    public boolean hasWidth() { return aVE.contains(8); }  public int getWidth() { return zzakh; }

    @Override public void writeToParcel(Parcel out, int flags) { zzq.zza(this, out, flags); }
  }

  /**
   * A key-value pair, with the key at id 2 and the value at id 4. The metadata bgo stored between
   * them has no accessor.
   */
  public static final class CustomFields extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CustomFields> CREATOR = new zzr();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String zzbax;
    final Mergedpeoplemetadata bgo;
    final String mValue;

    public CustomFields(Set<Integer> aVE, int mVersionCode, String zzbax, Mergedpeoplemetadata bgo,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.zzbax = zzbax; this.bgo = bgo;
      this.mValue = mValue;
    }

    public boolean hasKey() { return aVE.contains(2); }  public String getKey() { return zzbax; }
    public boolean hasValue() { return aVE.contains(4); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzr.zza(this, out, flags); }
  }

  /**
   * An email entry: a certificate list, aWm, metadata at 5, type at 6 and value at 7, with zzcmb
   * returning aWm at id 4. The certificate list bgr has no accessor here.
   */
  public static final class Emails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Emails> CREATOR = new zzs();
    final Set<Integer> aVE;
    final int mVersionCode;
    final List<Certificates> bgr;
    final String aWm;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public Emails(Set<Integer> aVE, int mVersionCode, List<Certificates> bgr, String aWm,
        Mergedpeoplemetadata bgo, String zzclh, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgr = bgr; this.aWm = aWm; this.bgo = bgo;
      this.zzclh = zzclh; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(5); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(6); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(7); }  public String getValue() { return mValue; }
    /**
     * The zzcmc and zzcmb pair returns aWm in Emails, Events, PhoneNumbers, Relations and Urls,
     * but the id it tests varies. It is 4 here and in PhoneNumbers, 3 in Events, and 2 in
     * Relations and Urls. In InstantMessaging the same pair returns formattedType, at id 3.
     */
    public boolean zzcmc() { return aVE.contains(4); }  public String zzcmb() { return aWm; }

    @Override public void writeToParcel(Parcel out, int flags) { zzs.zza(this, out, flags); }

    /**
     * A certificate entry: metadata plus a Status, with no accessors; like its parent it writes
     * through its CREATOR's class, here zzt.
     */
    public static final class Certificates extends AbstractSafeParcelable {
      public static final Parcelable.Creator<Certificates> CREATOR = new zzt();
      final Set<Integer> aVE;
      final int mVersionCode;
      final Mergedpeoplemetadata bgo;
      final Status bgs;

      public Certificates(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, Status bgs) {
        this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.bgs = bgs;
      }

      @Override public void writeToParcel(Parcel out, int flags) { zzt.zza(this, out, flags); }

      /**
       * Holds the strings mCode and bgt and the long bgu. It exposes no getters, so only code in
       * this package reads them.
       */
      public static final class Status extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Status> CREATOR = new zzu();
        final Set<Integer> aVE;
        final int mVersionCode;
        final String mCode, bgt;
        final long bgu;

        public Status(Set<Integer> aVE, int mVersionCode, String mCode, String bgt, long bgu) {
          this.aVE = aVE; this.mVersionCode = mVersionCode; this.mCode = mCode; this.bgt = bgt;
          this.bgu = bgu;
        }

        @Override public void writeToParcel(Parcel out, int flags) { zzu.zza(this, out, flags); }
      }
    }
  }

  /**
   * An event entry with aWr at id 2, aWm at 3, metadata at 4 and type at 5. Its getters share
   * names with Birthdays (zzcly) and Emails (zzcmb) but test ids of this class.
   */
  public static final class Events extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Events> CREATOR = new zzv();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWr, aWm;
    final Mergedpeoplemetadata bgo;
    final String zzclh;

    public Events(Set<Integer> aVE, int mVersionCode, String aWr, String aWm, Mergedpeoplemetadata bgo,
        String zzclh) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWr = aWr; this.aWm = aWm; this.bgo = bgo;
      this.zzclh = zzclh;
    }

    public boolean zzcgt() { return aVE.contains(4); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(5); }  public String getType() { return zzclh; }
    public boolean zzcmc() { return aVE.contains(3); }  public String zzcmb() { return aWm; }
    public boolean zzclz() { return aVE.contains(2); }  public String zzcly() { return aWr; }

    @Override public void writeToParcel(Parcel out, int flags) { zzv.zza(this, out, flags); }
  }

  /**
   * Wraps one nested extended-data object bgv, itself two strings and three booleans, and a string
   * list bgw. Neither level has accessors.
   */
  public static final class ExtendedData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ExtendedData> CREATOR = new zzw();
    final Set<Integer> aVE;
    final int mVersionCode;
    final HangoutsExtendedData bgv;
    final List<String> bgw;

    public ExtendedData(Set<Integer> aVE, int mVersionCode, HangoutsExtendedData bgv, List<String> bgw) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgv = bgv; this.bgw = bgw;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzw.zza(this, out, flags); }

    public static final class HangoutsExtendedData extends AbstractSafeParcelable {
      public static final Parcelable.Creator<HangoutsExtendedData> CREATOR = new zzx();
      final Set<Integer> aVE;
      final int mVersionCode;
      final String bgx, bgy;
      final boolean bgz, bgA, bgB;

      public HangoutsExtendedData(Set<Integer> aVE, int mVersionCode, String bgx, String bgy, boolean bgz,
          boolean bgA, boolean bgB) {
        this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgx = bgx; this.bgy = bgy; this.bgz = bgz;
        this.bgA = bgA; this.bgB = bgB;
      }

      @Override public void writeToParcel(Parcel out, int flags) { zzx.zza(this, out, flags); }
    }
  }

  /**
   * Has the same shape as the other entries but with descriptive field names. mIndicatorSet holds
   * the set ids here, and no accessor reads it or the other fields.
   */
  public static final class ExternalIds extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ExternalIds> CREATOR = new ExternalIdsCreator();
    final Set<Integer> mIndicatorSet;
    final int mVersionCode;
    final String mFormattedType;
    final Mergedpeoplemetadata mMetadata;
    final String mType, mValue;

    public ExternalIds(Set<Integer> mIndicatorSet, int mVersionCode, String mFormattedType,
        Mergedpeoplemetadata mMetadata, String mType, String mValue) {
      this.mIndicatorSet = mIndicatorSet; this.mVersionCode = mVersionCode;
      this.mFormattedType = mFormattedType; this.mMetadata = mMetadata; this.mType = mType;
      this.mValue = mValue;
    }

    /**
     * Writing calls a static method on ExternalIdsCreator, the class of CREATOR, following the
     * same pattern as the zz-named creators.
     */
    @Override public void writeToParcel(Parcel out, int flags) { ExternalIdsCreator.writeExternalIdsToParcel(this, out, flags); }
  }

  /**
   * mIndicatorSet gates the accessors as aVE does elsewhere: formatted value at id 3, metadata at
   * 4 and value at 5.
   */
  public static final class Genders extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Genders> CREATOR = new GendersCreator();
    final Set<Integer> mIndicatorSet;
    final int mVersionCode;
    final String mFormattedValue;
    final Mergedpeoplemetadata mMetadata;
    final String mValue;

    public Genders(Set<Integer> mIndicatorSet, int mVersionCode, String mFormattedValue,
        Mergedpeoplemetadata mMetadata, String mValue) {
      this.mIndicatorSet = mIndicatorSet; this.mVersionCode = mVersionCode;
      this.mFormattedValue = mFormattedValue; this.mMetadata = mMetadata; this.mValue = mValue;
    }

    public boolean zzcgt() { return mIndicatorSet.contains(4); }  public Mergedpeoplemetadata zzclp() { return mMetadata; }
    public boolean zzcmd() { return mIndicatorSet.contains(3); }  public String getFormattedValue() { return mFormattedValue; }
    public boolean hasValue() { return mIndicatorSet.contains(5); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { GendersCreator.writeGendersToParcel(this, out, flags); }
  }

  public static final class Images extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Images> CREATOR = new Parcelable.Creator<Images>() {
      // Reads fields up to the end offset from validateObjectHeader, mapping ids 1 to 4 to
      // version, isDefault, metadata and url, and adds each id it reads to ids. Unknown ids are
      // skipped and, because of continue, never enter the set, so writeToParcel will not emit
      // them. Example: a parcel with ids 2 and 4 gives ids {2, 4}, isDefault as read, metadata
      // null and version 0.
      @Override public Images createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Set<Integer> ids = new HashSet<>();
        int version = 0;
        boolean isDefault = false;
        // These starting values stand for fields the parcel lacks: version 0, isDefault false,
        // metadata and url null. The id set is what tells them apart from present fields that hold
        // the same values.
        Mergedpeoplemetadata metadata = null;
        String url = null;
        while (in.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(in);
          int id = SafeParcelReader.getFieldId(header);
          switch (id) {
            case 1: version = SafeParcelReader.readInt(in, header); break;
            case 2: isDefault = SafeParcelReader.readBoolean(in, header); break;
            // The nested metadata is built by Mergedpeoplemetadata.CREATOR from this field's data.
            case 3: metadata = SafeParcelReader.createParcelable(in, header, Mergedpeoplemetadata.CREATOR); break;
            case 4: url = SafeParcelReader.createString(in, header); break;
            default: SafeParcelReader.skipUnknownField(in, header); continue;
          }
          // Reached only for ids 1 to 4; the default branch skips it with continue.
          ids.add(id);
        }
        // If reading a field moved past end, the position no longer equals end. Parsing then fails
        // with ParseException instead of returning an object built from bytes outside this one.
        if (in.dataPosition() != end) {
          throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, in);
        }
        return new Images(ids, version, isDefault, metadata, url);
      }

      @Override public Images[] newArray(int size) { return new Images[size]; }
    };
    /**
     * Filled by createFromParcel with exactly the ids it read. Both the has-style tests and
     * writeToParcel consult it.
     */
    final Set<Integer> aVE;
    final int mVersionCode;
    final boolean bgq;
    final Mergedpeoplemetadata bgo;
    final String zzad;

    public Images(Set<Integer> aVE, int mVersionCode, boolean bgq, Mergedpeoplemetadata bgo, String zzad) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgq = bgq; this.bgo = bgo; this.zzad = zzad;
    }

    public boolean zzcgt() { return aVE.contains(3); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean zzcma() { return aVE.contains(2); }  public boolean isDefault() { return bgq; }
    public boolean hasUrl() { return aVE.contains(4); }  public String getUrl() { return zzad; }

    /**
     * Writes only the ids recorded in aVE, in ascending id order, between beginObjectHeader and
     * finishObjectHeader, which gets back the start offset. A round trip keeps the same id set: an
     * Images read with ids {2, 4} writes just isDefault and url.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(out);
      if (aVE.contains(1)) SafeParcelWriter.writeInt(out, 1, mVersionCode);
      if (aVE.contains(2)) SafeParcelWriter.writeBoolean(out, 2, bgq);
      if (aVE.contains(3)) SafeParcelWriter.writeParcelable(out, 3, bgo, flags, true);
      if (aVE.contains(4)) SafeParcelWriter.writeString(out, 4, zzad, true);
      SafeParcelWriter.finishObjectHeader(out, start);
    }
  }

  /**
   * An instant-messaging entry whose field set gates six accessors; the getter names do not match
   * the field names, so go by the field each returns.
   */
  public static final class InstantMessaging extends AbstractSafeParcelable {
    public static final Parcelable.Creator<InstantMessaging> CREATOR = new InstantMessagingCreator();
    final Set<Integer> fieldSet;
    final int mVersionCode;
    final String address, formattedType;
    final Mergedpeoplemetadata metadata;
    final String customType, label, mValue;

    public InstantMessaging(Set<Integer> fieldSet, int mVersionCode, String address, String formattedType,
        Mergedpeoplemetadata metadata, String customType, String label, String mValue) {
      this.fieldSet = fieldSet; this.mVersionCode = mVersionCode; this.address = address;
      this.formattedType = formattedType; this.metadata = metadata; this.customType = customType;
      this.label = label; this.mValue = mValue;
    }

    /**
     * zzcme returns address at id 2, zzcmb returns formattedType at 3 and zzclp returns metadata
     * at 4. getProtocol returns customType at 5, getType returns label at 6, and getValue returns
     * mValue at 7.
     */
    public boolean zzcgt() { return fieldSet.contains(4); }  public Mergedpeoplemetadata zzclp() { return metadata; }
    public boolean zzcmf() { return fieldSet.contains(2); }  public String zzcme() { return address; }
    public boolean zzcmc() { return fieldSet.contains(3); }  public String zzcmb() { return formattedType; }
    public boolean zzcmg() { return fieldSet.contains(5); }  public String getProtocol() { return customType; }
    public boolean hasType() { return fieldSet.contains(6); }  public String getType() { return label; }
    public boolean hasValue() { return fieldSet.contains(7); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { InstantMessagingCreator.writeInstantMessaging(this, out, flags); }
  }

  /**
   * Metadata plus one value string, with no accessors; Languages has the same shape.
   */
  public static final class Interests extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Interests> CREATOR = new InterestsCreator();
    final Set<Integer> fieldSet;
    final int mVersionCode;
    final Mergedpeoplemetadata metadata;
    final String mValue;

    public Interests(Set<Integer> fieldSet, int mVersionCode, Mergedpeoplemetadata metadata, String mValue) {
      this.fieldSet = fieldSet; this.mVersionCode = mVersionCode; this.metadata = metadata;
      this.mValue = mValue;
    }

    @Override public void writeToParcel(Parcel out, int flags) { InterestsCreator.writeInterests(this, out, flags); }
  }

  public static final class Languages extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Languages> CREATOR = new LanguagesCreator();
    final Set<Integer> fieldSet;
    final int mVersionCode;
    final Mergedpeoplemetadata metadata;
    final String mValue;

    public Languages(Set<Integer> fieldSet, int mVersionCode, Mergedpeoplemetadata metadata, String mValue) {
      this.fieldSet = fieldSet; this.mVersionCode = mVersionCode; this.metadata = metadata;
      this.mValue = mValue;
    }

    @Override public void writeToParcel(Parcel out, int flags) { LanguagesCreator.writeLanguages(this, out, flags); }
  }

  /**
   * Holds a single string, tested at id 2 and returned by zzcmh.
   */
  public static final class LegacyFields extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LegacyFields> CREATOR = new LegacyFieldsCreator();
    final Set<Integer> fieldSet;
    final int mVersionCode;
    final String name;

    public LegacyFields(Set<Integer> fieldSet, int mVersionCode, String name) {
      this.fieldSet = fieldSet; this.mVersionCode = mVersionCode; this.name = name;
    }

    public boolean zzcmi() { return fieldSet.contains(2); }  public String zzcmh() { return name; }

    @Override public void writeToParcel(Parcel out, int flags) { LegacyFieldsCreator.writeLegacyFields(this, out, flags); }
  }

  /**
   * Domain at id 2, type at 3, metadata at 4 and role at 5, each gated by fieldSet.
   */
  public static final class Memberships extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Memberships> CREATOR = new MembershipsCreator();
    final Set<Integer> fieldSet;
    final int mVersionCode;
    final String domain, type;
    final Mergedpeoplemetadata metadata;
    final String role;

    public Memberships(Set<Integer> fieldSet, int mVersionCode, String domain, String type,
        Mergedpeoplemetadata metadata, String role) {
      this.fieldSet = fieldSet; this.mVersionCode = mVersionCode; this.domain = domain; this.type = type;
      this.metadata = metadata; this.role = role;
    }

    public boolean zzcgt() { return fieldSet.contains(4); }  public Mergedpeoplemetadata zzclp() { return metadata; }
    public boolean zzcmk() { return fieldSet.contains(2); }  public String zzcmj() { return domain; }
    public boolean zzcmm() { return fieldSet.contains(3); }  public String zzcml() { return type; }
    public boolean zzcmo() { return fieldSet.contains(5); }  public String zzcmn() { return role; }

    @Override public void writeToParcel(Parcel out, int flags) { MembershipsCreator.writeMemberships(this, out, flags); }
  }

  /**
   * Person-level metadata whose field names carry their ids. Each has-method tests the number in
   * the name of the field its getter returns, e.g. zzcmq tests 3 for stringListField3 and zzcng
   * tests 14 for longField14. profileOwnerStats is tested at 19. affinities, stringField8,
   * identityInfo and stringField18 have no accessor here.
   */
  public static final class Metadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Metadata> CREATOR = new MetadataCreator();
    final Set<Integer> presentFieldIds;
    final int mVersionCode;
    final List<Mergedpeopleaffinities> affinities;
    final List<String> stringListField3, stringListField4;
    final boolean booleanField5;
    final List<String> stringListField6, stringListField7;
    final String stringField8;
    final boolean booleanField9;
    final List<String> stringListField10;
    final IdentityInfo identityInfo;
    final boolean booleanField12;
    final List<String> stringListField13;
    final long longField14;
    final String stringField15, stringField16;
    final List<String> stringListField17;
    final String stringField18;
    final ProfileOwnerStats profileOwnerStats;

    /**
     * Parameters follow field declaration order, and several adjacent ones share the type List or
     * String, so a swapped argument still compiles.
     */
    public Metadata(Set<Integer> presentFieldIds, int mVersionCode, List<Mergedpeopleaffinities> affinities,
        List<String> stringListField3, List<String> stringListField4, boolean booleanField5,
        List<String> stringListField6, List<String> stringListField7, String stringField8,
        boolean booleanField9, List<String> stringListField10, IdentityInfo identityInfo,
        boolean booleanField12, List<String> stringListField13, long longField14, String stringField15,
        String stringField16, List<String> stringListField17, String stringField18,
        ProfileOwnerStats profileOwnerStats) {
      this.presentFieldIds = presentFieldIds; this.mVersionCode = mVersionCode; this.affinities = affinities;
      this.stringListField3 = stringListField3; this.stringListField4 = stringListField4;
      this.booleanField5 = booleanField5; this.stringListField6 = stringListField6;
      this.stringListField7 = stringListField7; this.stringField8 = stringField8;
      this.booleanField9 = booleanField9; this.stringListField10 = stringListField10;
      this.identityInfo = identityInfo; this.booleanField12 = booleanField12;
      this.stringListField13 = stringListField13; this.longField14 = longField14;
      this.stringField15 = stringField15; this.stringField16 = stringField16;
      this.stringListField17 = stringListField17; this.stringField18 = stringField18;
      this.profileOwnerStats = profileOwnerStats;
    }

    public boolean zzcmq() { return presentFieldIds.contains(3); }  public List<String> zzcmp() { return stringListField3; }
    public boolean zzcms() { return presentFieldIds.contains(4); }  public List<String> zzcmr() { return stringListField4; }
    public boolean zzcmt() { return presentFieldIds.contains(5); }  public boolean isBlocked() { return booleanField5; }
    public boolean zzcmu() { return presentFieldIds.contains(6); }  public List<String> getCircles() { return stringListField6; }
    public boolean zzcmw() { return presentFieldIds.contains(7); }  public List<String> zzcmv() { return stringListField7; }
    /**
     * isBlocked, zzcmx and zzcnb return the boolean as stored. Only the tests at 5, 9 and 12 say
     * whether it was set at all.
     */
    public boolean zzcmy() { return presentFieldIds.contains(9); }  public boolean zzcmx() { return booleanField9; }
    public boolean zzcna() { return presentFieldIds.contains(10); }  public List<String> zzcmz() { return stringListField10; }
    public boolean zzcnc() { return presentFieldIds.contains(12); }  public boolean zzcnb() { return booleanField12; }
    public boolean zzcne() { return presentFieldIds.contains(13); }  public List<String> zzcnd() { return stringListField13; }
    public boolean zzcng() { return presentFieldIds.contains(14); }  public long zzcnf() { return longField14; }
    public boolean hasObjectType() { return presentFieldIds.contains(15); }  public String zzbjh() { return stringField15; }
    public boolean zzcnk() { return presentFieldIds.contains(16); }  public String zzcnj() { return stringField16; }
    public boolean zzcni() { return presentFieldIds.contains(17); }  public List<String> zzcnh() { return stringListField17; }
    public boolean zzcnm() { return presentFieldIds.contains(19); }  public ProfileOwnerStats zzcnl() { return profileOwnerStats; }

    @Override public void writeToParcel(Parcel out, int flags) { MetadataCreator.writeMetadata(this, out, flags); }

    /**
     * Holds a string list and a list of SourceIds, with no accessors; it writes through
     * IdentityInfoCreator.
     */
    public static final class IdentityInfo extends AbstractSafeParcelable {
      public static final Parcelable.Creator<IdentityInfo> CREATOR = new IdentityInfoCreator();
      final Set<Integer> presentFieldIds;
      final int mVersionCode;
      final List<String> stringListField2;
      final List<SourceIds> sourceIds;

      public IdentityInfo(Set<Integer> presentFieldIds, int mVersionCode, List<String> stringListField2,
          List<SourceIds> sourceIds) {
        this.presentFieldIds = presentFieldIds; this.mVersionCode = mVersionCode;
        this.stringListField2 = stringListField2; this.sourceIds = sourceIds;
      }

      @Override public void writeToParcel(Parcel out, int flags) { IdentityInfoCreator.writeIdentityInfo(this, out, flags); }

      /**
       * Holds a string, a boolean, three more strings and a long, named by the numbers 2 to 7.
       * None has an accessor, and presentFieldIds records which were set.
       */
      public static final class SourceIds extends AbstractSafeParcelable {
        public static final Parcelable.Creator<SourceIds> CREATOR = new SourceIdsCreator();
        final Set<Integer> presentFieldIds;
        final int mVersionCode;
        final String stringField2;
        final boolean booleanField3;
        final String stringField4, stringField5, stringField6;
        final long longField7;

        public SourceIds(Set<Integer> presentFieldIds, int mVersionCode, String stringField2,
            boolean booleanField3, String stringField4, String stringField5, String stringField6,
            long longField7) {
          this.presentFieldIds = presentFieldIds; this.mVersionCode = mVersionCode;
          this.stringField2 = stringField2; this.booleanField3 = booleanField3;
          this.stringField4 = stringField4; this.stringField5 = stringField5;
          this.stringField6 = stringField6; this.longField7 = longField7;
        }

        @Override public void writeToParcel(Parcel out, int flags) { SourceIdsCreator.writeSourceIds(this, out, flags); }
      }
    }

    /**
     * Two longs, tested at ids 2 and 3. zzcnn and zzcnp return them whether or not set.
     */
    public static final class ProfileOwnerStats extends AbstractSafeParcelable {
      public static final Parcelable.Creator<ProfileOwnerStats> CREATOR = new ProfileOwnerStatsCreator();
      final Set<Integer> presentFieldIds;
      final int mVersionCode;
      final long longField2, longField3;

      public ProfileOwnerStats(Set<Integer> presentFieldIds, int mVersionCode, long longField2,
          long longField3) {
        this.presentFieldIds = presentFieldIds; this.mVersionCode = mVersionCode;
        this.longField2 = longField2; this.longField3 = longField3;
      }

      public boolean zzcno() { return presentFieldIds.contains(2); }  public long zzcnn() { return longField2; }
      public boolean zzcnq() { return presentFieldIds.contains(3); }  public long zzcnp() { return longField3; }

      @Override public void writeToParcel(Parcel out, int flags) { ProfileOwnerStatsCreator.writeProfileOwnerStats(this, out, flags); }
    }
  }

  /**
   * Holds the parts of one name together with its metadata.
   */
  public static final class Names extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Names> CREATOR = new zzak();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String fQ, jk, aWI, jj, aWJ, aWK;
    final Mergedpeoplemetadata bgo;
    final String aWL, aWM, aWN, aWO, aWP, bgL;

    public Names(Set<Integer> aVE, int mVersionCode, String fQ, String jk, String aWI, String jj, String aWJ,
        String aWK, Mergedpeoplemetadata bgo, String aWL, String aWM, String aWN, String aWO, String aWP,
        String bgL) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.fQ = fQ; this.jk = jk; this.aWI = aWI;
      this.jj = jj; this.aWJ = aWJ; this.aWK = aWK; this.bgo = bgo; this.aWL = aWL; this.aWM = aWM;
      this.aWN = aWN; this.aWO = aWO; this.aWP = aWP; this.bgL = bgL;
    }

    /**
     * Display name is at id 2, family 3, formatted 4, given 5, honorific prefix 6 and suffix 7,
     * metadata 8 and middle 9. aWM to aWP follow at 10 to 13, and bgL has no accessor.
     */
    public boolean zzcgt() { return aVE.contains(8); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasDisplayName() { return aVE.contains(2); }  public String getDisplayName() { return fQ; }
    public boolean hasFamilyName() { return aVE.contains(3); }  public String getFamilyName() { return jk; }
    public boolean hasFormatted() { return aVE.contains(4); }  public String getFormatted() { return aWI; }
    public boolean hasGivenName() { return aVE.contains(5); }  public String getGivenName() { return jj; }
    public boolean hasHonorificPrefix() { return aVE.contains(6); }  public String getHonorificPrefix() { return aWJ; }
    public boolean hasHonorificSuffix() { return aVE.contains(7); }  public String getHonorificSuffix() { return aWK; }
    public boolean hasMiddleName() { return aVE.contains(9); }  public String getMiddleName() { return aWL; }
    public boolean zzcns() { return aVE.contains(10); }  public String zzcnr() { return aWM; }
    public boolean zzcnu() { return aVE.contains(11); }  public String zzcnt() { return aWN; }
    public boolean zzcnw() { return aVE.contains(12); }  public String zzcnv() { return aWO; }
    public boolean zzcny() { return aVE.contains(13); }  public String zzcnx() { return aWP; }

    @Override public void writeToParcel(Parcel out, int flags) { zzak.zza(this, out, flags); }
  }

  /**
   * Metadata at id 2, type at 3 and value at 4, the same ids as Abouts.
   */
  public static final class Nicknames extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Nicknames> CREATOR = new zzal();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public Nicknames(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String zzclh,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(2); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(3); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(4); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzal.zza(this, out, flags); }
  }

  public static final class Occupations extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Occupations> CREATOR = new zzam();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String mValue;

    public Occupations(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(2); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasValue() { return aVE.contains(3); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzam.zza(this, out, flags); }
  }

  /**
   * One organization entry: the boolean aWQ, eleven strings and metadata.
   */
  public static final class Organizations extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Organizations> CREATOR = new zzan();
    final Set<Integer> aVE;
    final int mVersionCode;
    final boolean aWQ;
    final String aWR, mDescription, aWS, aWT, aVG;
    final Mergedpeoplemetadata bgo;
    final String mName, aWU, aWV, aWW, VM, zzclh;

    public Organizations(Set<Integer> aVE, int mVersionCode, boolean aWQ, String aWR, String mDescription,
        String aWS, String aWT, String aVG, Mergedpeoplemetadata bgo, String mName, String aWU, String aWV,
        String aWW, String VM, String zzclh) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWQ = aWQ; this.aWR = aWR;
      this.mDescription = mDescription; this.aWS = aWS; this.aWT = aWT; this.aVG = aVG; this.bgo = bgo;
      this.mName = mName; this.aWU = aWU; this.aWV = aWV; this.aWW = aWW; this.VM = VM; this.zzclh = zzclh;
    }

    /**
     * The ids by field are aWQ 2, department 3, description 4, domain aWS 5, end date aWT 6,
     * location aVG 8, metadata 9, name 10 and aWU 11. Then come start date aWV 12, symbol aWW 14,
     * title VM 15 and type 16, and no method tests 7 or 13.
     */
    public boolean zzcgt() { return aVE.contains(9); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(16); }  public String getType() { return zzclh; }
    public boolean zzcoa() { return aVE.contains(2); }  public boolean zzcnz() { return aWQ; }
    public boolean hasDepartment() { return aVE.contains(3); }  public String getDepartment() { return aWR; }
    public boolean hasDescription() { return aVE.contains(4); }  public String getDescription() { return mDescription; }
    public boolean zzcob() { return aVE.contains(5); }  public String getDomain() { return aWS; }
    public boolean hasEndDate() { return aVE.contains(6); }  public String getEndDate() { return aWT; }
    public boolean hasLocation() { return aVE.contains(8); }  public String getLocation() { return aVG; }
    public boolean hasName() { return aVE.contains(10); }  public String getName() { return mName; }
    public boolean zzcod() { return aVE.contains(11); }  public String zzcoc() { return aWU; }
    public boolean hasStartDate() { return aVE.contains(12); }  public String getStartDate() { return aWV; }
    public boolean zzcoe() { return aVE.contains(14); }  public String getSymbol() { return aWW; }
    public boolean hasTitle() { return aVE.contains(15); }  public String getTitle() { return VM; }

    @Override public void writeToParcel(Parcel out, int flags) { zzan.zza(this, out, flags); }
  }

  /**
   * Metadata, type and value with no accessors; SipAddress has the same shape.
   */
  public static final class OtherKeywords extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OtherKeywords> CREATOR = new zzao();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public OtherKeywords(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String zzclh,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzao.zza(this, out, flags); }
  }

  /**
   * zzcof returns aXi at id 2 and zzcmb returns aWm at id 4. Metadata is at 5, type at 6 and value
   * at 8, and no method tests 3 or 7.
   */
  public static final class PhoneNumbers extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PhoneNumbers> CREATOR = new zzap();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aXi, aWm;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public PhoneNumbers(Set<Integer> aVE, int mVersionCode, String aXi, String aWm, Mergedpeoplemetadata bgo,
        String zzclh, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aXi = aXi; this.aWm = aWm; this.bgo = bgo;
      this.zzclh = zzclh; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(5); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(6); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(8); }  public String getValue() { return mValue; }
    public boolean zzcog() { return aVE.contains(2); }  public String zzcof() { return aXi; }
    public boolean zzcmc() { return aVE.contains(4); }  public String zzcmb() { return aWm; }

    @Override public void writeToParcel(Parcel out, int flags) { zzap.zza(this, out, flags); }
  }

  /**
   * Reuses the zzcoa and zzcnz pair from Organizations for its boolean aWQ at id 2; metadata is at
   * 3 and value at 4.
   */
  public static final class PlacesLived extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlacesLived> CREATOR = new zzaq();
    final Set<Integer> aVE;
    final int mVersionCode;
    final boolean aWQ;
    final Mergedpeoplemetadata bgo;
    final String mValue;

    public PlacesLived(Set<Integer> aVE, int mVersionCode, boolean aWQ, Mergedpeoplemetadata bgo,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWQ = aWQ; this.bgo = bgo; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(3); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasValue() { return aVE.contains(4); }  public String getValue() { return mValue; }
    public boolean zzcoa() { return aVE.contains(2); }  public boolean zzcnz() { return aWQ; }

    @Override public void writeToParcel(Parcel out, int flags) { zzaq.zza(this, out, flags); }
  }

  /**
   * aWm at id 2, metadata at 3, type at 4 and value at 5.
   */
  public static final class Relations extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Relations> CREATOR = new zzar();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWm;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public Relations(Set<Integer> aVE, int mVersionCode, String aWm, Mergedpeoplemetadata bgo, String zzclh,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWm = aWm; this.bgo = bgo; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(3); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(4); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(5); }  public String getValue() { return mValue; }
    public boolean zzcmc() { return aVE.contains(2); }  public String zzcmb() { return aWm; }

    @Override public void writeToParcel(Parcel out, int flags) { zzar.zza(this, out, flags); }
  }

  public static final class SipAddress extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SipAddress> CREATOR = new zzas();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public SipAddress(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String zzclh,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    @Override public void writeToParcel(Parcel out, int flags) { zzas.zza(this, out, flags); }
  }

  public static final class Skills extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Skills> CREATOR = new zzat();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String mValue;

    public Skills(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(2); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasValue() { return aVE.contains(3); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzat.zza(this, out, flags); }
  }

  /**
   * Holds affinities, three strings and a name. Only bgM (id 3) and the name (id 6) have
   * accessors.
   */
  public static final class SortKeys extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SortKeys> CREATOR = new zzau();
    final Set<Integer> aVE;
    final int mVersionCode;
    final List<Mergedpeopleaffinities> bfY;
    final String bgM, aXl, bgN, mName;

    public SortKeys(Set<Integer> aVE, int mVersionCode, List<Mergedpeopleaffinities> bfY, String bgM,
        String aXl, String bgN, String mName) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bfY = bfY; this.bgM = bgM; this.aXl = aXl;
      this.bgN = bgN; this.mName = mName;
    }

    public boolean zzcoi() { return aVE.contains(3); }  public String zzcoh() { return bgM; }
    public boolean hasName() { return aVE.contains(6); }  public String getName() { return mName; }

    @Override public void writeToParcel(Parcel out, int flags) { zzau.zza(this, out, flags); }
  }

  public static final class Taglines extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Taglines> CREATOR = new zzav();
    final Set<Integer> aVE;
    final int mVersionCode;
    final Mergedpeoplemetadata bgo;
    final String mValue;

    public Taglines(Set<Integer> aVE, int mVersionCode, Mergedpeoplemetadata bgo, String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.bgo = bgo; this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(2); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasValue() { return aVE.contains(3); }  public String getValue() { return mValue; }

    @Override public void writeToParcel(Parcel out, int flags) { zzav.zza(this, out, flags); }
  }

  /**
   * aWm at id 2, metadata at 3, type at 5 and value at 6; no method tests 4.
   */
  public static final class Urls extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Urls> CREATOR = new zzaw();
    final Set<Integer> aVE;
    final int mVersionCode;
    final String aWm;
    final Mergedpeoplemetadata bgo;
    final String zzclh, mValue;

    public Urls(Set<Integer> aVE, int mVersionCode, String aWm, Mergedpeoplemetadata bgo, String zzclh,
        String mValue) {
      this.aVE = aVE; this.mVersionCode = mVersionCode; this.aWm = aWm; this.bgo = bgo; this.zzclh = zzclh;
      this.mValue = mValue;
    }

    public boolean zzcgt() { return aVE.contains(3); }  public Mergedpeoplemetadata zzclp() { return bgo; }
    public boolean hasType() { return aVE.contains(5); }  public String getType() { return zzclh; }
    public boolean hasValue() { return aVE.contains(6); }  public String getValue() { return mValue; }
    public boolean zzcmc() { return aVE.contains(2); }  public String zzcmb() { return aWm; }

    @Override public void writeToParcel(Parcel out, int flags) { zzaw.zza(this, out, flags); }
  }
}
