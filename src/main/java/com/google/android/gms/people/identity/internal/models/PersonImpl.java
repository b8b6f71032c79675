/*
 * Mutable model of a person, filled by chained setters. Each list-valued part, such as emails,
 * names or phone numbers, grows by one entry per zza call. The metadata, legacy fields, sort keys
 * and four strings are replaced on each call instead. Every setter returns the object it changed,
 * so calls can be chained. The nested classes follow the same pattern for a single entry, most of
 * them holding a MetadataImpl beside their values. No setter checks for null or duplicates.
 */
package com.google.android.gms.people.identity.internal.models;

import java.util.ArrayList;
import java.util.List;

// A person as the people API hands it out; models/zzg fills it from a plus Person.
public class PersonImpl {
  /**
   * All 22 list fields are final and created empty with the person, so they are never null. The
   * zza overloads below only append, keeping call order and any duplicates.
   */
  final List<AboutsImpl> mAbouts = new ArrayList<>();
  final List<AddressesImpl> mAddresses = new ArrayList<>();
  final List<BirthdaysImpl> mBirthdays = new ArrayList<>();
  final List<BraggingRightsImpl> mBraggingRights = new ArrayList<>();
  final List<CoverPhotosImpl> mCoverPhotos = new ArrayList<>();
  final List<CustomFieldsImpl> mCustomFields = new ArrayList<>();
  final List<EmailsImpl> mEmails = new ArrayList<>();
  final List<EventsImpl> mEvents = new ArrayList<>();
  final List<GendersImpl> mGenders = new ArrayList<>();
  final List<ImagesImpl> mImages = new ArrayList<>();
  final List<InstantMessagingImpl> mInstantMessaging = new ArrayList<>();
  final List<MembershipsImpl> mMemberships = new ArrayList<>();
  final List<NamesImpl> mNames = new ArrayList<>();
  final List<NicknamesImpl> mNicknames = new ArrayList<>();
  final List<OccupationsImpl> mOccupations = new ArrayList<>();
  final List<OrganizationsImpl> mOrganizations = new ArrayList<>();
  final List<PhoneNumbersImpl> mPhoneNumbers = new ArrayList<>();
  final List<PlacesLivedImpl> mPlacesLived = new ArrayList<>();
  final List<RelationsImpl> mRelations = new ArrayList<>();
  final List<SkillsImpl> mSkills = new ArrayList<>();
  final List<TaglinesImpl> mTaglines = new ArrayList<>();
  final List<UrlsImpl> mUrls = new ArrayList<>();
  /**
   * These three parts and the four strings below start null and stay null until their setter runs;
   * a second call replaces the earlier value.
   */
  PersonMetadataImpl mMetadata;
  LegacyFieldsImpl mLegacyFields;
  SortKeysImpl mSortKeys;
  String mEtag, mId, mLanguage, mObjectType;

  /**
   * Each zza overload appends to the list matching its argument type, chosen at compile time. A
   * bare null matches every overload and does not compile, so a null needs a cast, and is then
   * added as a list entry.
   */
  public PersonImpl zza(AboutsImpl value) { mAbouts.add(value); return this; }
  public PersonImpl zza(AddressesImpl value) { mAddresses.add(value); return this; }
  public PersonImpl zza(BirthdaysImpl value) { mBirthdays.add(value); return this; }
  public PersonImpl zza(BraggingRightsImpl value) { mBraggingRights.add(value); return this; }
  public PersonImpl zza(CoverPhotosImpl value) { mCoverPhotos.add(value); return this; }
  public PersonImpl zza(CustomFieldsImpl value) { mCustomFields.add(value); return this; }
  public PersonImpl zza(EmailsImpl value) { mEmails.add(value); return this; }
  public PersonImpl zza(EventsImpl value) { mEvents.add(value); return this; }
  public PersonImpl zza(GendersImpl value) { mGenders.add(value); return this; }
  public PersonImpl zza(ImagesImpl value) { mImages.add(value); return this; }
  public PersonImpl zza(InstantMessagingImpl value) { mInstantMessaging.add(value); return this; }
  public PersonImpl zza(MembershipsImpl value) { mMemberships.add(value); return this; }
  public PersonImpl zza(NamesImpl value) { mNames.add(value); return this; }
  public PersonImpl zza(NicknamesImpl value) { mNicknames.add(value); return this; }
  public PersonImpl zza(OccupationsImpl value) { mOccupations.add(value); return this; }
  public PersonImpl zza(OrganizationsImpl value) { mOrganizations.add(value); return this; }
  public PersonImpl zza(PhoneNumbersImpl value) { mPhoneNumbers.add(value); return this; }
  public PersonImpl zza(PlacesLivedImpl value) { mPlacesLived.add(value); return this; }
  public PersonImpl zza(RelationsImpl value) { mRelations.add(value); return this; }
  public PersonImpl zza(SkillsImpl value) { mSkills.add(value); return this; }
  public PersonImpl zza(TaglinesImpl value) { mTaglines.add(value); return this; }
  public PersonImpl zza(UrlsImpl value) { mUrls.add(value); return this; }
  /**
   * Unlike the list overloads, these three replace the stored part: zza(metaA) then zza(metaB)
   * keeps only metaB.
   */
  public PersonImpl zza(PersonMetadataImpl value) { mMetadata = value; return this; }
  public PersonImpl zza(LegacyFieldsImpl value) { mLegacyFields = value; return this; }
  public PersonImpl zza(SortKeysImpl value) { mSortKeys = value; return this; }
  /**
   * Each of the four string setters overwrites one field and accepts null, which resets that
   * field.
   */
  public PersonImpl zzoc(String value) { mEtag = value; return this; }
  public PersonImpl zzod(String value) { mId = value; return this; }
  public PersonImpl zzoe(String value) { mLanguage = value; return this; }
  public PersonImpl zzof(String value) { mObjectType = value; return this; }

  /**
   * Like most entries below, pairs a MetadataImpl with its values. Setters store the metadata
   * reference as given, so one MetadataImpl set on several entries is shared by all of them.
   */
  public static class AboutsImpl {
    MetadataImpl mMetadata;
    String mType, mValue;

    public AboutsImpl zza(MetadataImpl value) { mMetadata = value; return this; }
    public AboutsImpl zzog(String value) { mType = value; return this; }
    public AboutsImpl zzoh(String value) { mValue = value; return this; }
  }

  /**
   * Keeps one address as eight separate strings; nothing here joins them or checks that mValue
   * agrees with the parts.
   */
  public static class AddressesImpl {
    MetadataImpl mMetadata;
    String mCity, mCountry, mExtendedAddress, mPostalCode, mRegion, mStreetAddress, mType, mValue;

    /**
     * The metadata setter has a different name in each entry class, zzb here and zza in
     * AboutsImpl, so code setting metadata on several kinds of entry must call each by its own
     * name.
     */
    public AddressesImpl zzb(MetadataImpl value) { mMetadata = value; return this; }
    public AddressesImpl zzoi(String value) { mCity = value; return this; }
    public AddressesImpl zzoj(String value) { mCountry = value; return this; }
    public AddressesImpl zzom(String value) { mExtendedAddress = value; return this; }
    public AddressesImpl zzon(String value) { mPostalCode = value; return this; }
    public AddressesImpl zzoo(String value) { mRegion = value; return this; }
    public AddressesImpl zzop(String value) { mStreetAddress = value; return this; }
    public AddressesImpl zzoq(String value) { mType = value; return this; }
    public AddressesImpl zzor(String value) { mValue = value; return this; }
  }

  /**
   * The date is kept as the string given; nothing here parses it or checks its format.
   */
  public static class BirthdaysImpl {
    MetadataImpl mMetadata;
    String mDate;

    public BirthdaysImpl zzc(MetadataImpl value) { mMetadata = value; return this; }
    public BirthdaysImpl zzos(String value) { mDate = value; return this; }
  }

  /**
   * Metadata and a single value, the same shape as OccupationsImpl, SkillsImpl and TaglinesImpl.
   */
  public static class BraggingRightsImpl {
    MetadataImpl mMetadata;
    String mValue;

    public BraggingRightsImpl zzd(MetadataImpl value) { mMetadata = value; return this; }
    public BraggingRightsImpl zzot(String value) { mValue = value; return this; }
  }

  /**
   * Unlike most entries, a cover photo has no MetadataImpl. Height and width stay 0 and mDefault
   * stays false until set, so a size of 0 cannot be told apart from an unset one.
   */
  public static class CoverPhotosImpl {
    int mHeight;
    String mId;
    ImageReferenceImpl mImage;
    int mWidth;
    boolean mDefault;

    public CoverPhotosImpl zzaeo(int value) { mHeight = value; return this; }
    public CoverPhotosImpl zzou(String value) { mId = value; return this; }
    /**
     * Stores the ImageReferenceImpl itself, not a copy, so later changes made through that
     * reference also show here.
     */
    public CoverPhotosImpl zza(ImageReferenceImpl value) { mImage = value; return this; }
    public CoverPhotosImpl zzaep(int value) { mWidth = value; return this; }
    public CoverPhotosImpl zzcx(boolean value) { mDefault = value; return this; }
  }

  /**
   * A plain key and value pair with no metadata; a person may hold several with the same key,
   * since the list accepts duplicates.
   */
  public static class CustomFieldsImpl {
    String mKey, mValue;

    public CustomFieldsImpl zzov(String value) { mKey = value; return this; }
    public CustomFieldsImpl zzow(String value) { mValue = value; return this; }
  }

  /**
   * mFormattedType and mType are set independently; neither setter derives one from the other.
   */
  public static class EmailsImpl {
    MetadataImpl mMetadata;
    String mFormattedType, mType, mValue;

    public EmailsImpl zze(MetadataImpl value) { mMetadata = value; return this; }
    public EmailsImpl zzox(String value) { mFormattedType = value; return this; }
    public EmailsImpl zzoy(String value) { mType = value; return this; }
    public EmailsImpl zzoz(String value) { mValue = value; return this; }
  }

  /**
   * Like BirthdaysImpl, keeps the date as an unparsed string, here beside a type and a formatted
   * type.
   */
  public static class EventsImpl {
    MetadataImpl mMetadata;
    String mFormattedType, mType, mDate;

    public EventsImpl zzf(MetadataImpl value) { mMetadata = value; return this; }
    public EventsImpl zzpa(String value) { mFormattedType = value; return this; }
    public EventsImpl zzpb(String value) { mType = value; return this; }
    public EventsImpl zzpc(String value) { mDate = value; return this; }
  }

  /**
   * mFormattedValue and mValue are separate strings; neither setter fills the other.
   */
  public static class GendersImpl {
    MetadataImpl mMetadata;
    String mFormattedValue, mValue;

    public GendersImpl zzg(MetadataImpl value) { mMetadata = value; return this; }
    public GendersImpl zzpd(String value) { mFormattedValue = value; return this; }
    public GendersImpl zzpe(String value) { mValue = value; return this; }
  }

  /**
   * Wraps an ImageReferenceImpl with metadata and a default flag that stays false until zzcy is
   * called. Several entries may all have the flag set, since nothing here allows only one default.
   */
  public static class ImagesImpl {
    MetadataImpl mMetadata;
    ImageReferenceImpl mImage;
    boolean mDefault;

    public ImagesImpl zzh(MetadataImpl value) { mMetadata = value; return this; }
    public ImagesImpl zzb(ImageReferenceImpl value) { mImage = value; return this; }
    public ImagesImpl zzcy(boolean value) { mDefault = value; return this; }
  }

  /**
   * Five independent strings; mAddress and mValue are both kept, and neither setter copies into
   * the other.
   */
  public static class InstantMessagingImpl {
    MetadataImpl mMetadata;
    String mAddress, mFormattedType, mProtocol, mType, mValue;

    public InstantMessagingImpl zzi(MetadataImpl value) { mMetadata = value; return this; }
    public InstantMessagingImpl zzpf(String value) { mAddress = value; return this; }
    public InstantMessagingImpl zzpg(String value) { mFormattedType = value; return this; }
    public InstantMessagingImpl zzph(String value) { mProtocol = value; return this; }
    public InstantMessagingImpl zzpi(String value) { mType = value; return this; }
    public InstantMessagingImpl zzpj(String value) { mValue = value; return this; }
  }

  /**
   * Set once per person through PersonImpl's zza overload, holding only a name string and no
   * metadata.
   */
  public static class LegacyFieldsImpl {
    String mName;

    public LegacyFieldsImpl zzpk(String value) { mName = value; return this; }
  }

  /**
   * Domain, type and role strings beside the metadata; all three stay null until set.
   */
  public static class MembershipsImpl {
    MetadataImpl mMetadata;
    String mDomain, mType, mRole;

    public MembershipsImpl zzj(MetadataImpl value) { mMetadata = value; return this; }
    public MembershipsImpl zzpl(String value) { mDomain = value; return this; }
    public MembershipsImpl zzpm(String value) { mType = value; return this; }
    public MembershipsImpl zzpn(String value) { mRole = value; return this; }
  }

  /**
   * Source id, source type and container id start null and mPrimary starts false, so an entry
   * whose metadata never gets zzcz(true) counts as not primary.
   */
  public static class MetadataImpl {
    String mSourceId, mSourceType, mContainerId;
    boolean mPrimary;

    public MetadataImpl zzpo(String value) { mSourceId = value; return this; }
    public MetadataImpl zzpp(String value) { mSourceType = value; return this; }
    public MetadataImpl zzpq(String value) { mContainerId = value; return this; }
    public MetadataImpl zzcz(boolean value) { mPrimary = value; return this; }
  }

  /**
   * Eleven name strings, all null until set; nothing here builds mFormatted or mDisplayName from
   * the other parts.
   */
  public static class NamesImpl {
    MetadataImpl mMetadata;
    String mDisplayName, mFamilyName, mFormatted, mGivenName, mHonorificPrefix, mHonorificSuffix, mMiddleName,
        mPhoneticFamilyName, mPhoneticGivenName, mPhoneticHonorificPrefix, mPhoneticHonorificSuffix;

    public NamesImpl zzk(MetadataImpl value) { mMetadata = value; return this; }
    public NamesImpl zzpr(String value) { mDisplayName = value; return this; }
    public NamesImpl zzps(String value) { mFamilyName = value; return this; }
    public NamesImpl zzpt(String value) { mFormatted = value; return this; }
    public NamesImpl zzpu(String value) { mGivenName = value; return this; }
    public NamesImpl zzpv(String value) { mHonorificPrefix = value; return this; }
    public NamesImpl zzpw(String value) { mHonorificSuffix = value; return this; }
    public NamesImpl zzpx(String value) { mMiddleName = value; return this; }
    public NamesImpl zzpy(String value) { mPhoneticFamilyName = value; return this; }
    public NamesImpl zzpz(String value) { mPhoneticGivenName = value; return this; }
    public NamesImpl zzqa(String value) { mPhoneticHonorificPrefix = value; return this; }
    public NamesImpl zzqb(String value) { mPhoneticHonorificSuffix = value; return this; }
  }

  /**
   * Type and value strings with metadata, each stored as given.
   */
  public static class NicknamesImpl {
    MetadataImpl mMetadata;
    String mType, mValue;

    public NicknamesImpl zzl(MetadataImpl value) { mMetadata = value; return this; }
    public NicknamesImpl zzqc(String value) { mType = value; return this; }
    public NicknamesImpl zzqd(String value) { mValue = value; return this; }
  }

  /**
   * Holds one value string with metadata, stored without checks.
   */
  public static class OccupationsImpl {
    MetadataImpl mMetadata;
    String mValue;

    public OccupationsImpl zzn(MetadataImpl value) { mMetadata = value; return this; }
    public OccupationsImpl zzqf(String value) { mValue = value; return this; }
  }

  /**
   * mCurrent starts false and the eleven strings start null. The start and end dates are unparsed
   * strings, and nothing checks that one comes before the other.
   */
  public static class OrganizationsImpl {
    MetadataImpl mMetadata;
    boolean mCurrent;
    String mDepartment, mDescription, mDomain, mEndDate, mLocation, mName, mPhoneticName, mStartDate, mSymbol,
        mTitle, mType;

    public OrganizationsImpl zzo(MetadataImpl value) { mMetadata = value; return this; }
    public OrganizationsImpl zzdc(boolean value) { mCurrent = value; return this; }
    public OrganizationsImpl zzqg(String value) { mDepartment = value; return this; }
    public OrganizationsImpl zzqh(String value) { mDescription = value; return this; }
    public OrganizationsImpl zzqi(String value) { mDomain = value; return this; }
    public OrganizationsImpl zzqj(String value) { mEndDate = value; return this; }
    public OrganizationsImpl zzqk(String value) { mLocation = value; return this; }
    public OrganizationsImpl zzql(String value) { mName = value; return this; }
    public OrganizationsImpl zzqm(String value) { mPhoneticName = value; return this; }
    public OrganizationsImpl zzqn(String value) { mStartDate = value; return this; }
    public OrganizationsImpl zzqo(String value) { mSymbol = value; return this; }
    public OrganizationsImpl zzqp(String value) { mTitle = value; return this; }
    public OrganizationsImpl zzqq(String value) { mType = value; return this; }
  }

  /**
   * Its seven list fields start null, unlike PersonImpl's lists. Each list setter stores the list
   * given rather than a copy, so later changes to that list show here. mLastUpdateTime is 0 and
   * the three flags are false until set.
   */
  public static class PersonMetadataImpl {
    List<String> mList3, mList4, mCircles, mList7, mList10, mList13, mList17;
    String mObjectType;
    long mLastUpdateTime;
    String mString16;
    ProfileOwnerStatsImpl mProfileOwnerStats;
    boolean mBlocked, mFlag9, mFlag12;

    public PersonMetadataImpl zzab(List<String> value) { mList3 = value; return this; }
    public PersonMetadataImpl zzac(List<String> value) { mList4 = value; return this; }
    public PersonMetadataImpl zzad(List<String> value) { mCircles = value; return this; }
    public PersonMetadataImpl zzae(List<String> value) { mList7 = value; return this; }
    public PersonMetadataImpl zzaf(List<String> value) { mList10 = value; return this; }
    public PersonMetadataImpl zzag(List<String> value) { mList13 = value; return this; }
    public PersonMetadataImpl zzah(List<String> value) { mList17 = value; return this; }
    public PersonMetadataImpl zzqs(String value) { mObjectType = value; return this; }
    public PersonMetadataImpl zzqt(long value) { mLastUpdateTime = value; return this; }
    public PersonMetadataImpl zzqu(String value) { mString16 = value; return this; }
    /**
     * Replaces the stats object, which stays null until this is called.
     */
    public PersonMetadataImpl zza(ProfileOwnerStatsImpl value) { mProfileOwnerStats = value; return this; }
    public PersonMetadataImpl zzdd(boolean value) { mBlocked = value; return this; }
    public PersonMetadataImpl zzde(boolean value) { mFlag9 = value; return this; }
    public PersonMetadataImpl zzdf(boolean value) { mFlag12 = value; return this; }
  }

  /**
   * mCanonicalizedForm and mValue are stored separately; no setter normalizes one into the other.
   */
  public static class PhoneNumbersImpl {
    MetadataImpl mMetadata;
    String mCanonicalizedForm, mFormattedType, mType, mValue;

    public PhoneNumbersImpl zzp(MetadataImpl value) { mMetadata = value; return this; }
    public PhoneNumbersImpl zzqv(String value) { mCanonicalizedForm = value; return this; }
    public PhoneNumbersImpl zzqw(String value) { mFormattedType = value; return this; }
    public PhoneNumbersImpl zzqx(String value) { mType = value; return this; }
    public PhoneNumbersImpl zzqy(String value) { mValue = value; return this; }
  }

  /**
   * mCurrent starts false, so a place-lived entry is not current unless zzdg(true) is called.
   */
  public static class PlacesLivedImpl {
    MetadataImpl mMetadata;
    boolean mCurrent;
    String mValue;

    public PlacesLivedImpl zzq(MetadataImpl value) { mMetadata = value; return this; }
    public PlacesLivedImpl zzdg(boolean value) { mCurrent = value; return this; }
    public PlacesLivedImpl zzqz(String value) { mValue = value; return this; }
  }

  /**
   * Two counters that start at 0, with no metadata or other state.
   */
  public static class ProfileOwnerStatsImpl {
    long mStat2, mStat3;

    public ProfileOwnerStatsImpl zzch(long value) { mStat2 = value; return this; }
    public ProfileOwnerStatsImpl zzci(long value) { mStat3 = value; return this; }
  }

  /**
   * Same shape as EmailsImpl and UrlsImpl: metadata plus formatted type, type and value strings.
   */
  public static class RelationsImpl {
    MetadataImpl mMetadata;
    String mFormattedType, mType, mValue;

    public RelationsImpl zzr(MetadataImpl value) { mMetadata = value; return this; }
    public RelationsImpl zzra(String value) { mFormattedType = value; return this; }
    public RelationsImpl zzrb(String value) { mType = value; return this; }
    public RelationsImpl zzrc(String value) { mValue = value; return this; }
  }

  public static class SkillsImpl {
    MetadataImpl mMetadata;
    String mValue;

    public SkillsImpl zzs(MetadataImpl value) { mMetadata = value; return this; }
    public SkillsImpl zzrd(String value) { mValue = value; return this; }
  }

  /**
   * Set once per person by PersonImpl's zza overload; both keys start null and are stored as
   * given, without normalizing.
   */
  public static class SortKeysImpl {
    String mAffinity, mName;

    public SortKeysImpl zzre(String value) { mAffinity = value; return this; }
    public SortKeysImpl zzrf(String value) { mName = value; return this; }
  }

  /**
   * Metadata plus one value string, the same shape as SkillsImpl.
   */
  public static class TaglinesImpl {
    MetadataImpl mMetadata;
    String mValue;

    public TaglinesImpl zzt(MetadataImpl value) { mMetadata = value; return this; }
    public TaglinesImpl zzrg(String value) { mValue = value; return this; }
  }

  /**
   * Same shape as RelationsImpl; the value string is stored as given and is not checked as a URL.
   */
  public static class UrlsImpl {
    MetadataImpl mMetadata;
    String mFormattedType, mType, mValue;

    public UrlsImpl zzu(MetadataImpl value) { mMetadata = value; return this; }
    public UrlsImpl zzrh(String value) { mFormattedType = value; return this; }
    public UrlsImpl zzri(String value) { mType = value; return this; }
    public UrlsImpl zzrj(String value) { mValue = value; return this; }
  }
}
