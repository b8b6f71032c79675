/*
 * Tests how Person and its nested models are parcelled, and how zzf builds a list. Each model
 * takes a set of ids as its first argument. The round-trip test shows that values are written only
 * when their id is in that set. The header test shows that a bad header or a too-short object size
 * makes the reader throw SafeParcelReader.ParseException. The last test joins JSON service data
 * with contact rows into one list of qualified ids.
 */
package com.google.android.gms.plus.service.v2whitelisted.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.people.identity.PersonFactory;
import com.google.android.gms.people.identity.PersonListFactory;
import com.google.android.gms.people.identity.internal.zzf;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonParcelTest {
  /**
   * Builds the id set passed first to every model constructor in this test.
   */
  private static Set<Integer> ids(Integer... ids) {
    return new HashSet<>(Arrays.asList(ids));
  }

  private static Person person() {
    Mergedpeoplefieldacl acl = new Mergedpeoplefieldacl(ids(1, 3), 1, null, Arrays.asList("owner"));
    Mergedpeoplemetadata primary =
        new Mergedpeoplemetadata(ids(1, 6, 9), 1, null, null, null, null, true, false, null, acl, false, false, null, false);
    // The family name is given but id 3 is not in the set, so it is not parcelled.
    List<Person.Names> names = Arrays.asList(new Person.Names(ids(1, 2, 8), 1, "Ada Lovelace", "Lovelace", null,
        null, null, null, primary, null, null, null, null, null, null));
    // The URL and the default flag given here are checked after the trip.
    List<Person.Images> images = Arrays.asList(new Person.Images(ids(1, 2, 3, 4), 1, true, primary, "http://img/ada"));
    Person.Metadata metadata = new Person.Metadata(ids(1, 2, 6, 19), 1,
        Arrays.asList(new Mergedpeopleaffinities(ids(1, 2, 3), 1, "chat", 0.5)), null, null, false,
        Arrays.asList("friends"), null, null, false, null, null, false, null, 0L, null, null, null, null,
        new Person.Metadata.ProfileOwnerStats(ids(1, 2, 3), 1, 5L, 6L));
    // The Person id set holds 1, 12, 18, 19, 29 and 30. Language "en" is passed, but the
    // assertions show it is not read back, so its id lies outside the set.
    return new Person(ids(1, 12, 18, 19, 29, 30), 1, null, null, null, null, null, null, null, null, null, "etag",
        null, null, null, null, "7", images, null, null, "en", null, null, null, metadata, names, null, null, null,
        null, null, null, null, null, null, null, null, null, null);
  }

  private static Parcel write(Person person) {
    Parcel parcel = Parcel.obtain();
    person.writeToParcel(parcel, 0);
    // The parcel is returned already rewound, so callers can hand it straight to a creator.
    parcel.setDataPosition(0);
    return parcel;
  }

  @Test
  public void personRoundTripsWithOnlyTheFieldsInItsSet() {
    Person copy = Person.CREATOR.createFromParcel(write(person()));

    // The id set itself is parcelled and comes back equal.
    assertEquals(ids(1, 12, 18, 19, 29, 30), copy.aVE);
    assertEquals("7", copy.getId());
    assertEquals("etag", copy.getEtag());
    assertFalse(copy.hasLanguage());
    assertNull(copy.getLanguage());
    Person.Names name = copy.getNames().get(0);
    assertEquals("Ada Lovelace", name.getDisplayName());
    assertFalse(name.hasFamilyName());
    assertNull(name.getFamilyName());
    assertTrue(name.zzclp().isPrimary());
    // Follows nested fields down to the list given to the acl, so nesting three levels deep must
    // survive the trip.
    assertEquals(Arrays.asList("owner"), name.zzclp().bgb.bfO);
    Person.Images image = copy.getImages().get(0);
    assertEquals("http://img/ada", image.getUrl());
    assertTrue(image.isDefault());
    Person.Metadata metadata = copy.zzcld();
    assertEquals(Arrays.asList("friends"), metadata.getCircles());
    // 6L is the second long passed to ProfileOwnerStats.
    assertEquals(6L, metadata.zzcnl().zzcnp());
    // A delta of 0 requires the exact double back.
    assertEquals(0.5, metadata.affinities.get(0).aXt, 0);
  }

  @Test
  public void badHeadersThrowTheReadersParseException() {
    Parcel parcel = Parcel.obtain();
    // A single int that is not a valid object header, which both creators below reject.
    parcel.writeInt(0x12345678);
    parcel.setDataPosition(0);
    assertThrows(SafeParcelReader.ParseException.class, () -> Person.CREATOR.createFromParcel(parcel));
    // Rewound so the second creator reads the same int from the start.
    parcel.setDataPosition(0);
    assertThrows(SafeParcelReader.ParseException.class, () -> Mergedpeoplemetadata.CREATOR.createFromParcel(parcel));

    // An object size that ends inside a field is an overread.
    Parcel truncated = write(person());
    // Overwrites the int at byte offset 4 with 12, so the declared size stops short of the fields
    // that follow and the reader runs past it.
    truncated.setDataPosition(4);
    truncated.writeInt(12);
    truncated.setDataPosition(0);
    assertThrows(SafeParcelReader.ParseException.class, () -> Person.CREATOR.createFromParcel(truncated));
  }

  @Test
  public void personListJoinsServicePeopleAndContacts() {
    // One service person with id 7, a display name and an image.
    String json = "{\"items\":[{\"id\":\"7\",\"names\":[{\"displayName\":\"Ada\"}],"
        + "\"images\":[{\"url\":\"http://img/ada\"}]}]}";
    PersonFactory.ContactData contact = new PersonFactory.ContactData(
        Collections.singletonList(new PersonFactory.RawContactData(42, "Bob", null)));
    PersonListFactory.PersonListItemFactory list = new zzf().buildList(
        new PersonFactory.ServiceData(200, json.getBytes(StandardCharsets.UTF_8)),
        new PersonFactory.ContactData[] {contact}, null);

    // One service item plus one contact gives two rows, and service rows come first.
    assertEquals(2, list.getCount());
    // Service ids get the prefix g: and contact ids the prefix c:.
    assertEquals("g:7", list.getQualifiedId(0));
    assertEquals("c:42", list.getQualifiedId(1));
    // Unparseable JSON with no contacts yields an empty list rather than an exception.
    assertEquals(0, new zzf().buildList(new PersonFactory.ServiceData(200, "{".getBytes()), null, null).getCount());
  }
}
