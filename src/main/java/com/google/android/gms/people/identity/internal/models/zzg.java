/*
 * Translates a Plus service Person, field by field, into a PersonImpl that the caller supplies.
 * The public zza(Person, PersonImpl) is the only entry point. It checks each top-level field's
 * presence method, sends every list element or single nested value to the private zza overload for
 * its type, and passes the result to the matching setter on impl. All but one private overload
 * build a fresh nested Impl, copy only the fields whose presence check returns true, and recurse
 * into a nested value through another overload where there is one. The class has no fields, so no
 * state survives between calls.
 */
package com.google.android.gms.people.identity.internal.models;

import java.util.List;

import com.google.android.gms.plus.service.v2whitelisted.models.Mergedpeoplemetadata;
import com.google.android.gms.plus.service.v2whitelisted.models.Person;

/**
 * Copies the fields present on a Plus service {@link Person} into a {@link PersonImpl}.
 */
public class zzg {

    /**
     * All overloads are named zza, and Java picks one by the compile-time type of the argument.
     * Changing a parameter type, or adding an overload whose type overlaps, can silently reroute
     * calls here and below. For an about entry, zzcgt guards reading zzclp, whose value goes
     * through the overload matching its type before reaching impl.zza. Type and value are copied
     * only when present, so absent ones leave the new AboutsImpl as its constructor made it.
     */
    private static PersonImpl.AboutsImpl zza( Person.Abouts about ) {
        PersonImpl.AboutsImpl impl = new PersonImpl.AboutsImpl();
        if ( about.zzcgt() ) {
            impl.zza( zza( about.zzclp() ) );
        }
        if ( about.hasType() ) {
            impl.zzog( about.getType() );
        }
        if ( about.hasValue() ) {
            impl.zzoh( about.getValue() );
        }
        return impl;
    }

    /**
     * Same presence-guarded copy, here for up to nine values, each read and set only after its own
     * check. For example, an address carrying just country and postal code calls zzoj and zzon and
     * no other setter.
     */
    private static PersonImpl.AddressesImpl zza( Person.Addresses address ) {
        PersonImpl.AddressesImpl impl = new PersonImpl.AddressesImpl();
        if ( address.zzcgt() ) {
            impl.zzb( zza( address.zzclp() ) );
        }
        if ( address.zzclr() ) {
            impl.zzoi( address.zzclq() );
        }
        if ( address.zzcls() ) {
            impl.zzoj( address.getCountry() );
        }
        if ( address.zzclu() ) {
            impl.zzom( address.zzclt() );
        }
        if ( address.zzclv() ) {
            impl.zzon( address.getPostalCode() );
        }
        if ( address.zzclw() ) {
            impl.zzoo( address.getRegion() );
        }
        if ( address.zzclx() ) {
            impl.zzop( address.getStreetAddress() );
        }
        if ( address.hasType() ) {
            impl.zzoq( address.getType() );
        }
        if ( address.hasValue() ) {
            impl.zzor( address.getValue() );
        }
        return impl;
    }

    /**
     * A birthday has two checks: zzcgt guards the nested zzclp value, and zzclz guards zzcly,
     * which goes to zzos. A birthday with neither still yields an empty BirthdaysImpl, not null.
     */
    private static PersonImpl.BirthdaysImpl zza( Person.Birthdays birthday ) {
        PersonImpl.BirthdaysImpl impl = new PersonImpl.BirthdaysImpl();
        if ( birthday.zzcgt() ) {
            impl.zzc( zza( birthday.zzclp() ) );
        }
        if ( birthday.zzclz() ) {
            impl.zzos( birthday.zzcly() );
        }
        return impl;
    }

    /**
     * Copies the nested zzclp value and the text value, each only when present.
     */
    private static PersonImpl.BraggingRightsImpl zza( Person.BraggingRights bragging ) {
        PersonImpl.BraggingRightsImpl impl = new PersonImpl.BraggingRightsImpl();
        if ( bragging.zzcgt() ) {
            impl.zzd( zza( bragging.zzclp() ) );
        }
        if ( bragging.hasValue() ) {
            impl.zzot( bragging.getValue() );
        }
        return impl;
    }

    /**
     * Unlike most overloads here, there is no zzcgt/zzclp step. Height, id, width and the
     * zzcma-guarded isDefault flag are copied directly, while the url is wrapped first.
     */
    private static PersonImpl.CoverPhotosImpl zza( Person.CoverPhotos coverPhotos ) {
        PersonImpl.CoverPhotosImpl impl = new PersonImpl.CoverPhotosImpl();
        if ( coverPhotos.hasHeight() ) {
            impl.zzaeo( coverPhotos.getHeight() );
        }
        if ( coverPhotos.hasId() ) {
            impl.zzou( coverPhotos.getId() );
        }
        if ( coverPhotos.hasUrl() ) {
            // The url string is not stored as it is. A new ImageReferenceImpl gets zzob(url) and
            // then zzaec(1) in one chain, and impl.zza receives that reference. Images repeat the
            // same wrapping, so a change to one should be weighed against the other.
            ImageReferenceImpl refImpl = new ImageReferenceImpl().zzob( coverPhotos.getUrl() ).zzaec( 1 );
            impl.zza( refImpl );
        }
        if ( coverPhotos.hasWidth() ) {
            impl.zzaep( coverPhotos.getWidth() );
        }
        if ( coverPhotos.zzcma() ) {
            impl.zzcx( coverPhotos.isDefault() );
        }
        return impl;
    }

    /**
     * Custom fields are a flat key and value pair with no nested part; a field with only a key
     * gets zzov and nothing else.
     */
    private static PersonImpl.CustomFieldsImpl zza( Person.CustomFields fields ) {
        PersonImpl.CustomFieldsImpl impl = new PersonImpl.CustomFieldsImpl();
        if ( fields.hasKey() ) {
            impl.zzov( fields.getKey() );
        }
        if ( fields.hasValue() ) {
            impl.zzow( fields.getValue() );
        }
        return impl;
    }

    /**
     * Emails, events, instant messaging, phone numbers, relations and urls all use the zzcmc/zzcmb
     * pair. Here its value goes to zzox, alongside the nested zzclp value, type and value.
     */
    private static PersonImpl.EmailsImpl zza( Person.Emails email ) {
        PersonImpl.EmailsImpl impl = new PersonImpl.EmailsImpl();
        if ( email.zzcgt() ) {
            impl.zze( zza( email.zzclp() ) );
        }
        if ( email.zzcmc() ) {
            impl.zzox( email.zzcmb() );
        }
        if ( email.hasType() ) {
            impl.zzoy( email.getType() );
        }
        if ( email.hasValue() ) {
            impl.zzoz( email.getValue() );
        }
        return impl;
    }

    /**
     * Events reuse the zzcmc/zzcmb pair as emails do, and also the zzclz/zzcly pair seen on
     * birthdays, whose value is sent here to zzpc.
     */
    private static PersonImpl.EventsImpl zza( Person.Events events ) {
        PersonImpl.EventsImpl impl = new PersonImpl.EventsImpl();
        if ( events.zzcgt() ) {
            impl.zzf( zza( events.zzclp() ) );
        }
        if ( events.zzcmc() ) {
            impl.zzpa( events.zzcmb() );
        }
        if ( events.hasType() ) {
            impl.zzpb( events.getType() );
        }
        if ( events.zzclz() ) {
            impl.zzpc( events.zzcly() );
        }
        return impl;
    }

    /**
     * Gender has a formatted value under its own check, zzcmd, besides the raw value. Both are
     * copied independently, so either may be set without the other.
     */
    private static PersonImpl.GendersImpl zza( Person.Genders genders ) {
        PersonImpl.GendersImpl gendersImpl = new PersonImpl.GendersImpl();
        if ( genders.zzcgt() ) {
            gendersImpl.zzg( zza( genders.zzclp() ) );
        }
        if ( genders.zzcmd() ) {
            gendersImpl.zzpd( genders.getFormattedValue() );
        }
        if ( genders.hasValue() ) {
            gendersImpl.zzpe( genders.getValue() );
        }
        return gendersImpl;
    }

    /**
     * Images carry no size fields; the isDefault flag is guarded by zzcma, as on cover photos.
     */
    private static PersonImpl.ImagesImpl zza( Person.Images images ) {
        PersonImpl.ImagesImpl imagesImpl = new PersonImpl.ImagesImpl();
        if ( images.zzcgt() ) {
            imagesImpl.zzh( zza( images.zzclp() ) );
        }
        if ( images.hasUrl() ) {
            // Same two-step wrapping as for cover photos: the url becomes an ImageReferenceImpl
            // through zzob and zzaec(1) before zzb receives it.
            ImageReferenceImpl refImpl = new ImageReferenceImpl().zzob( images.getUrl() ).zzaec( 1 );
            imagesImpl.zzb( refImpl );
        }
        if ( images.zzcma() ) {
            imagesImpl.zzcy( images.isDefault() );
        }
        return imagesImpl;
    }

    /**
     * Instant messaging copies up to six values. Protocol has its own check, zzcmg, and zzcmf
     * guards zzcme, whose value goes to zzpf.
     */
    private static PersonImpl.InstantMessagingImpl zza( Person.InstantMessaging instantMessanging ) {
        PersonImpl.InstantMessagingImpl impl = new PersonImpl.InstantMessagingImpl();
        if ( instantMessanging.zzcgt() ) {
            impl.zzi( zza( instantMessanging.zzclp() ) );
        }
        if ( instantMessanging.zzcmf() ) {
            impl.zzpf( instantMessanging.zzcme() );
        }
        if ( instantMessanging.zzcmc() ) {
            impl.zzpg( instantMessanging.zzcmb() );
        }
        if ( instantMessanging.zzcmg() ) {
            impl.zzph( instantMessanging.getProtocol() );
        }
        if ( instantMessanging.hasType() ) {
            impl.zzpi( instantMessanging.getType() );
        }
        if ( instantMessanging.hasValue() ) {
            impl.zzpj( instantMessanging.getValue() );
        }
        return impl;
    }

    /**
     * Legacy fields hold a single value under zzcmi; when that check fails, the returned
     * LegacyFieldsImpl has had no setter called at all.
     */
    private static PersonImpl.LegacyFieldsImpl zza( Person.LegacyFields legacyFieldsImpl ) {
        PersonImpl.LegacyFieldsImpl impl = new PersonImpl.LegacyFieldsImpl();
        if ( legacyFieldsImpl.zzcmi() ) {
            impl.zzpk( legacyFieldsImpl.zzcmh() );
        }
        return impl;
    }

    /**
     * Copies the nested zzclp value plus three more values, each under its own check: zzcmk, zzcmm
     * and zzcmo.
     */
    private static PersonImpl.MembershipsImpl zza( Person.Memberships memberships ) {
        PersonImpl.MembershipsImpl impl = new PersonImpl.MembershipsImpl();
        if ( memberships.zzcgt() ) {
            impl.zzj( zza( memberships.zzclp() ) );
        }
        if ( memberships.zzcmk() ) {
            impl.zzpl( memberships.zzcmj() );
        }
        if ( memberships.zzcmm() ) {
            impl.zzpm( memberships.zzcml() );
        }
        if ( memberships.zzcmo() ) {
            impl.zzpn( memberships.zzcmn() );
        }
        return impl;
    }

    /**
     * The only overload without presence checks. All four values are read and set on every call,
     * so values the source never set are still copied as whatever its getters return. The argument
     * must be non-null, since a null one throws NullPointerException at the first getter.
     */
    private static PersonImpl.MetadataImpl zza( Mergedpeoplemetadata metadata ) {
        PersonImpl.MetadataImpl impl = new PersonImpl.MetadataImpl();
        impl.zzpo( metadata.zzcko() );
        impl.zzpp( metadata.zzckp() );
        impl.zzpq( metadata.getContainerId() );
        impl.zzcz( metadata.isPrimary() );
        return impl;
    }

    /**
     * Names have twelve checks. After the nested zzclp value come seven readable has/get pairs.
     * Then four more pairs, zzcns/zzcnr, zzcnu/zzcnt, zzcnw/zzcnv and zzcny/zzcnx, feed the
     * setters zzpy through zzqb.
     */
    private static PersonImpl.NamesImpl zza( Person.Names names ) {
        PersonImpl.NamesImpl impl = new PersonImpl.NamesImpl();
        if ( names.zzcgt() ) {
            impl.zzk( zza( names.zzclp() ) );
        }
        if ( names.hasDisplayName() ) {
            impl.zzpr( names.getDisplayName() );
        }
        if ( names.hasFamilyName() ) {
            impl.zzps( names.getFamilyName() );
        }
        if ( names.hasFormatted() ) {
            impl.zzpt( names.getFormatted() );
        }
        if ( names.hasGivenName() ) {
            impl.zzpu( names.getGivenName() );
        }
        if ( names.hasHonorificPrefix() ) {
            impl.zzpv( names.getHonorificPrefix() );
        }
        if ( names.hasHonorificSuffix() ) {
            impl.zzpw( names.getHonorificSuffix() );
        }
        if ( names.hasMiddleName() ) {
            impl.zzpx( names.getMiddleName() );
        }
        if ( names.zzcns() ) {
            impl.zzpy( names.zzcnr() );
        }
        if ( names.zzcnu() ) {
            impl.zzpz( names.zzcnt() );
        }
        if ( names.zzcnw() ) {
            impl.zzqa( names.zzcnv() );
        }
        if ( names.zzcny() ) {
            impl.zzqb( names.zzcnx() );
        }
        return impl;
    }

    /**
     * Nicknames copy the nested zzclp value, type and value, each only when present.
     */
    private static PersonImpl.NicknamesImpl zza( Person.Nicknames nicknames ) {
        PersonImpl.NicknamesImpl impl = new PersonImpl.NicknamesImpl();
        if ( nicknames.zzcgt() ) {
            impl.zzl( zza( nicknames.zzclp() ) );
        }
        if ( nicknames.hasType() ) {
            impl.zzqc( nicknames.getType() );
        }
        if ( nicknames.hasValue() ) {
            impl.zzqd( nicknames.getValue() );
        }
        return impl;
    }

    /**
     * Only the nested zzclp value and the value are copied; occupations have no type here.
     */
    private static PersonImpl.OccupationsImpl zza( Person.Occupations occupations ) {
        PersonImpl.OccupationsImpl occupationsImpl = new PersonImpl.OccupationsImpl();
        if ( occupations.zzcgt() ) {
            occupationsImpl.zzn( zza( occupations.zzclp() ) );
        }
        if ( occupations.hasValue() ) {
            occupationsImpl.zzqf( occupations.getValue() );
        }
        return occupationsImpl;
    }

    /**
     * Thirteen checks, the most of the list-element overloads. The zzcoa/zzcnz pair goes to zzdc,
     * and domain and symbol have their own checks, zzcob and zzcoe. zzcod guards zzcoc, and the
     * rest are readable has/get pairs. Start and end dates go to zzqn and zzqj exactly as
     * returned, with no parsing or ordering check between them.
     */
    private static PersonImpl.OrganizationsImpl zza( Person.Organizations organizations ) {
        PersonImpl.OrganizationsImpl impl = new PersonImpl.OrganizationsImpl();
        if ( organizations.zzcgt() ) {
            impl.zzo( zza( organizations.zzclp() ) );
        }
        if ( organizations.zzcoa() ) {
            impl.zzdc( organizations.zzcnz() );
        }
        if ( organizations.hasDepartment() ) {
            impl.zzqg( organizations.getDepartment() );
        }
        if ( organizations.hasDescription() ) {
            impl.zzqh( organizations.getDescription() );
        }
        if ( organizations.zzcob() ) {
            impl.zzqi( organizations.getDomain() );
        }
        if ( organizations.hasEndDate() ) {
            impl.zzqj( organizations.getEndDate() );
        }
        if ( organizations.hasLocation() ) {
            impl.zzqk( organizations.getLocation() );
        }
        if ( organizations.hasName() ) {
            impl.zzql( organizations.getName() );
        }
        if ( organizations.zzcod() ) {
            impl.zzqm( organizations.zzcoc() );
        }
        if ( organizations.hasStartDate() ) {
            impl.zzqn( organizations.getStartDate() );
        }
        if ( organizations.zzcoe() ) {
            impl.zzqo( organizations.getSymbol() );
        }
        if ( organizations.hasTitle() ) {
            impl.zzqp( organizations.getTitle() );
        }
        if ( organizations.hasType() ) {
            impl.zzqq( organizations.getType() );
        }
        return impl;
    }

    /**
     * Person-level metadata copies up to fourteen values, each under its own check. zzcnm guards
     * zzcnl, the only nested value here, which goes through the overload matching its type before
     * impl.zza. Object type is the uneven pair: hasObjectType guards zzbjh rather than a getter of
     * the same name.
     */
    private static PersonImpl.PersonMetadataImpl zza( Person.Metadata metadata ) {
        PersonImpl.PersonMetadataImpl impl = new PersonImpl.PersonMetadataImpl();
        if ( metadata.zzcmq() ) {
            impl.zzab( metadata.zzcmp() );
        }
        if ( metadata.zzcms() ) {
            impl.zzac( metadata.zzcmr() );
        }
        if ( metadata.zzcmu() ) {
            impl.zzad( metadata.getCircles() );
        }
        if ( metadata.zzcmw() ) {
            impl.zzae( metadata.zzcmv() );
        }
        if ( metadata.zzcna() ) {
            impl.zzaf( metadata.zzcmz() );
        }
        if ( metadata.zzcne() ) {
            impl.zzag( metadata.zzcnd() );
        }
        if ( metadata.hasObjectType() ) {
            impl.zzqs( metadata.zzbjh() );
        }
        if ( metadata.zzcng() ) {
            impl.zzqt( metadata.zzcnf() );
        }
        if ( metadata.zzcni() ) {
            impl.zzah( metadata.zzcnh() );
        }
        if ( metadata.zzcnk() ) {
            impl.zzqu( metadata.zzcnj() );
        }
        if ( metadata.zzcnm() ) {
            impl.zza( zza( metadata.zzcnl() ) );
        }
        if ( metadata.zzcmt() ) {
            impl.zzdd( metadata.isBlocked() );
        }
        if ( metadata.zzcmy() ) {
            impl.zzde( metadata.zzcmx() );
        }
        if ( metadata.zzcnc() ) {
            impl.zzdf( metadata.zzcnb() );
        }
        return impl;
    }

    /**
     * Besides the zzcmc/zzcmb pair shared with emails, zzcog guards zzcof, whose value goes to
     * zzqv.
     */
    private static PersonImpl.PhoneNumbersImpl zza( Person.PhoneNumbers phoneNumber ) {
        PersonImpl.PhoneNumbersImpl impl = new PersonImpl.PhoneNumbersImpl();
        if ( phoneNumber.zzcgt() ) {
            impl.zzp( zza( phoneNumber.zzclp() ) );
        }
        if ( phoneNumber.zzcog() ) {
            impl.zzqv( phoneNumber.zzcof() );
        }
        if ( phoneNumber.zzcmc() ) {
            impl.zzqw( phoneNumber.zzcmb() );
        }
        if ( phoneNumber.hasType() ) {
            impl.zzqx( phoneNumber.getType() );
        }
        if ( phoneNumber.hasValue() ) {
            impl.zzqy( phoneNumber.getValue() );
        }
        return impl;
    }

    /**
     * Places lived share the zzcoa/zzcnz pair with organizations; here its value goes to zzdg.
     */
    private static PersonImpl.PlacesLivedImpl zza( Person.PlacesLived placesLived ) {
        PersonImpl.PlacesLivedImpl impl = new PersonImpl.PlacesLivedImpl();
        if ( placesLived.zzcgt() ) {
            impl.zzq( zza( placesLived.zzclp() ) );
        }
        if ( placesLived.zzcoa() ) {
            impl.zzdg( placesLived.zzcnz() );
        }
        if ( placesLived.hasValue() ) {
            impl.zzqz( placesLived.getValue() );
        }
        return impl;
    }

    /**
     * Two values, each under its own check; there is no nested zzclp value at this level.
     */
    private static PersonImpl.ProfileOwnerStatsImpl zza( Person.Metadata.ProfileOwnerStats profileOwnerStats ) {
        PersonImpl.ProfileOwnerStatsImpl impl = new PersonImpl.ProfileOwnerStatsImpl();
        if ( profileOwnerStats.zzcno() ) {
            impl.zzch( profileOwnerStats.zzcnn() );
        }
        if ( profileOwnerStats.zzcnq() ) {
            impl.zzci( profileOwnerStats.zzcnp() );
        }
        return impl;
    }

    /**
     * Relations follow the email pattern: nested zzclp value, zzcmc/zzcmb, type and value, each
     * only when present.
     */
    private static PersonImpl.RelationsImpl zza( Person.Relations relations ) {
        PersonImpl.RelationsImpl impl = new PersonImpl.RelationsImpl();
        if ( relations.zzcgt() ) {
            impl.zzr( zza( relations.zzclp() ) );
        }
        if ( relations.zzcmc() ) {
            impl.zzra( relations.zzcmb() );
        }
        if ( relations.hasType() ) {
            impl.zzrb( relations.getType() );
        }
        if ( relations.hasValue() ) {
            impl.zzrc( relations.getValue() );
        }
        return impl;
    }

    /**
     * Skills copy only the nested zzclp value and the value.
     */
    private static PersonImpl.SkillsImpl zza( Person.Skills skills ) {
        PersonImpl.SkillsImpl impl = new PersonImpl.SkillsImpl();
        if ( skills.zzcgt() ) {
            impl.zzs( zza( skills.zzclp() ) );
        }
        if ( skills.hasValue() ) {
            impl.zzrd( skills.getValue() );
        }
        return impl;
    }

    /**
     * Sort keys have no nested zzclp value; zzcoi guards zzcoh, and name is copied when present.
     */
    private static PersonImpl.SortKeysImpl zza( Person.SortKeys sortKeys ) {
        PersonImpl.SortKeysImpl impl = new PersonImpl.SortKeysImpl();
        if ( sortKeys.zzcoi() ) {
            impl.zzre( sortKeys.zzcoh() );
        }
        if ( sortKeys.hasName() ) {
            impl.zzrf( sortKeys.getName() );
        }

       return impl;
    }

    /**
     * Taglines copy only the nested zzclp value and the value.
     */
    private static PersonImpl.TaglinesImpl zza( Person.Taglines taglines ) {
        PersonImpl.TaglinesImpl impl = new PersonImpl.TaglinesImpl();
        if ( taglines.zzcgt() ) {
            impl.zzt( zza( taglines.zzclp() ) );
        }
        if ( taglines.hasValue() ) {
            impl.zzrg( taglines.getValue() );
        }
        return impl;
    }

    /**
     * Urls follow the same four-check pattern as emails and relations, with setters zzu, zzrh,
     * zzri and zzrj.
     */
    private static PersonImpl.UrlsImpl zza( Person.Urls urls ) {
        PersonImpl.UrlsImpl impl = new PersonImpl.UrlsImpl();
        if ( urls.zzcgt() ) {
            impl.zzu( zza( urls.zzclp() ) );
        }
        if ( urls.zzcmc() ) {
            impl.zzrh( urls.zzcmb() );
        }
        if ( urls.hasType() ) {
            impl.zzri( urls.getType() );
        }
        if ( urls.hasValue() ) {
            impl.zzrj( urls.getValue() );
        }
        return impl;
    }

    /**
     * Fills impl in place and returns that same instance, so callers may chain on the result. Only
     * fields whose check on apiPerson returns true are touched. A Person with no fields present
     * comes back with impl unchanged, and impl is then never dereferenced, so a null impl is
     * returned as null rather than failing.
     */
    public static PersonImpl zza( Person apiPerson, PersonImpl impl ) {
        // For every repeated field, the check guards the getter, and each element is converted on
        // its own and handed to impl.zza in list order. An empty list calls nothing, while a null
        // list behind a passing check would throw NullPointerException in the for-each.
        if ( apiPerson.zzckq() ) {
            List<Person.Abouts> about = apiPerson.getAbouts();
            for ( Person.Abouts about2 : about) {
                impl.zza( zza( about2 ) );
            }
        }
        if ( apiPerson.zzckr() ) {
            List<Person.Addresses> addresses = apiPerson.getAddresses();
            for ( Person.Addresses addresses2 : addresses ) {
                impl.zza( zza( addresses2 ) );
            }
        }
        if ( apiPerson.zzcks() ) {
            List<Person.Birthdays> birthdays = apiPerson.getBirthdays();
            for ( Person.Birthdays birthday : birthdays ) {
                // With two birthdays in the list, two separate BirthdaysImpl objects are built and
                // impl.zza is called twice, once per element.
                impl.zza( zza( birthday ) );
            }
        }
        if ( apiPerson.hasBraggingRights() ) {
            List<Person.BraggingRights> rights = apiPerson.getBraggingRights();
            for ( Person.BraggingRights braggingRights : rights ) {
                impl.zza( zza( braggingRights ) );
            }
        }
        if ( apiPerson.zzckt() ) {
            List<Person.CoverPhotos> coverPhotos = apiPerson.getCoverPhotos();
            for ( Person.CoverPhotos photo : coverPhotos ) {
                impl.zza( zza( photo ) );
            }
        }
        if ( apiPerson.zzcku() ) {
            List<Person.CustomFields> customFields = apiPerson.getCustomFields();
            for ( Person.CustomFields customField : customFields ) {
                impl.zza( zza( customField ) );
            }
        }
        if ( apiPerson.zzckv() ) {
            List<Person.Emails> emails = apiPerson.getEmails();
            for ( Person.Emails email : emails ) {
                impl.zza( zza( email ) );
            }
        }
        // Etag, id, language and the zzclj/zzcli value are plain values set straight on impl with
        // no conversion.
        if ( apiPerson.zzckw() ) {
            impl.zzoc( apiPerson.getEtag() );
        }
        if ( apiPerson.zzckx() ) {
            List<Person.Events> events = apiPerson.getEvents();
            for ( Person.Events event : events ) {
                impl.zza( zza( event ) );
            }
        }
        if ( apiPerson.zzcky() ) {
            List<Person.Genders> genders = apiPerson.getGenders();
            for ( Person.Genders gender : genders ) {
                impl.zza( zza( gender ) );
            }
        }
        if ( apiPerson.hasId() ) {
            impl.zzod( apiPerson.getId() );
        }
        if ( apiPerson.hasImages() ) {
            List<Person.Images> images = apiPerson.getImages();
            for ( Person.Images image : images ) {
                impl.zza( zza( image ) );
            }
        }
        if ( apiPerson.zzckz() ) {
            List<Person.InstantMessaging> instantMessaging = apiPerson.getInstantMessaging();
            for ( Person.InstantMessaging instantMessaging2 : instantMessaging ) {
                impl.zza( zza( instantMessaging2 ) );
            }
        }
        if ( apiPerson.hasLanguage() ) {
            impl.zzoe( apiPerson.getLanguage() );
        }
        // A single nested value, not a list: zzclb guards zzcla, and the result of the overload
        // matching its type is passed once to impl.zza.
        if ( apiPerson.zzclb() ) {
            impl.zza( zza( apiPerson.zzcla() ) );
        }
        if ( apiPerson.zzclc() ) {
            List<Person.Memberships> memberships = apiPerson.getMemberships();
            for ( Person.Memberships membership : memberships ) {
                impl.zza( zza( membership ) );
            }
        }
        // At the top level, zzcgt guards zzcld rather than zzclp, unlike on the nested types.
        if ( apiPerson.zzcgt() ) {
            impl.zza( zza( apiPerson.zzcld() ) );
        }
        if ( apiPerson.zzcle() ) {
            List<Person.Names> names = apiPerson.getNames();
            for ( Person.Names name : names ) {
                impl.zza( zza( name ) );
            }
        }
        if ( apiPerson.zzclf() ) {
            List<Person.Nicknames> nicknames = apiPerson.getNicknames();
            for ( Person.Nicknames nickname : nicknames ) {
                impl.zza( zza( nickname ) );
            }
        }
        if ( apiPerson.zzclg() ) {
            List<Person.Occupations> occupations = apiPerson.getOccupations();
            for ( Person.Occupations occupation : occupations ) {
                impl.zza( zza( occupation ) );
            }
        }
        if ( apiPerson.hasOrganizations() ) {
            List<Person.Organizations> organizations = apiPerson.getOrganizations();
            for ( Person.Organizations organizationse : organizations ) {
                impl.zza( zza( organizationse ) );
            }
        }
        if ( apiPerson.zzclh() ) {
            List<Person.PhoneNumbers> phoneNumbers = apiPerson.getPhoneNumbers();
            for ( Person.PhoneNumbers phoneNumber : phoneNumbers ) {
                impl.zza( zza( phoneNumber ) );
            }
        }
        if ( apiPerson.hasPlacesLived() ) {
            List<Person.PlacesLived> placesLivedList = apiPerson.getPlacesLived();
            for ( Person.PlacesLived placesLived : placesLivedList ) {
                impl.zza( zza( placesLived ) );
            }
        }
        if ( apiPerson.zzclj() ) {
            impl.zzof( apiPerson.zzcli() );
        }
        if ( apiPerson.zzclk() ) {
            List<Person.Relations> relations = apiPerson.getRelations();
            for ( Person.Relations relation : relations ) {
                impl.zza( zza( relation ) );
            }
        }
        if ( apiPerson.zzcll() ) {
            List<Person.Skills> skills = apiPerson.getSkills();
            for ( Person.Skills skill : skills ) {
                impl.zza( zza( skill ) );
            }
        }
        // Another single nested value: zzcln guards zzclm, converted by the overload matching its
        // type.
        if ( apiPerson.zzcln() ) {
            impl.zza( zza( apiPerson.zzclm() ) );
        }
        if ( apiPerson.zzclo() ) {
            List<Person.Taglines> taglines = apiPerson.getTaglines();
            for ( Person.Taglines tagline : taglines ) {
                impl.zza( zza( tagline ) );
            }
        }
        // Urls are the last field copied; impl is returned whether or not any check above passed.
        if ( apiPerson.hasUrls() ) {
            List<Person.Urls> urls = apiPerson.getUrls();
            for ( Person.Urls url : urls ) {
                impl.zza( zza( url ) );
            }
        }
        return impl;
    }
}
