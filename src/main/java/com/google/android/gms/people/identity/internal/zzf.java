/*
 * Turns each data source handed to the generic list factory into PersonReference objects. Service
 * responses are parsed into Person items. Each item becomes a reference whose id carries a "g:"
 * prefix and whose name and image come from the primary entry, or else the first one. Contacts are
 * reduced through the first raw entry of each. The qualified id the list factory asks for is read
 * straight from the reference.
 */
package com.google.android.gms.people.identity.internal;

import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.people.identity.PersonFactory;
import com.google.android.gms.people.identity.internal.models.ImageReferenceImpl;
import com.google.android.gms.people.identity.internal.models.PersonReferenceImpl;
import com.google.android.gms.people.identity.models.PersonReference;
import com.google.android.gms.people.internal.zzp;
import com.google.android.gms.plus.service.v2whitelisted.models.Person;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class zzf
  extends zzg
{
  // Returns the name marked primary, else the first one; null for a missing or empty list.
  protected static Person.Names zzaq(List<Person.Names> namesList)
  {
    if ((namesList == null) || (namesList.isEmpty())) {
      return null;
    }
    Iterator iterator = namesList.iterator();
    while (iterator.hasNext())
    {
      Person.Names names = (Person.Names)iterator.next();
      // An entry whose zzclp() is null counts as not primary, so it can only be returned through
      // the first-entry fallback.
      if ((names.zzclp() != null) && (names.zzclp().isPrimary())) {
        return names;
      }
    }
    return (Person.Names)namesList.get(0);
  }
  
  // Returns the image marked primary, else the first one; null for a missing or empty list.
  protected static Person.Images zzar(List<Person.Images> imagesList)
  {
    if ((imagesList == null) || (imagesList.isEmpty())) {
      return null;
    }
    Iterator iterator = imagesList.iterator();
    while (iterator.hasNext())
    {
      Person.Images images = (Person.Images)iterator.next();
      if ((images.zzclp() != null) && (images.zzclp().isPrimary())) {
        return images;
      }
    }
    return (Person.Images)imagesList.get(0);
  }
  
  protected String zza(PersonReference reference)
  {
    return reference.getQualifiedId();
  }
  
  @Override
  protected List<PersonReference> zza(PersonFactory.ContactData[] contacts)
  {
    // The result has one reference per contact, in input order. The array must be non-null, which
    // buildList in zzg checks before calling.
    ArrayList references = new ArrayList(contacts.length);
    int i = 0;
    while (i < contacts.length)
    {
      // Only the first raw entry of each contact is read, so every contact must carry at least
      // one.
      PersonFactory.RawContactData rawData = (PersonFactory.RawContactData)contacts[i].getRawData().get(0);
      String imageUrl = zzc.zzf.zzp(rawData);
      ImageReferenceImpl image = null;
      // When zzc.zzf.zzp gives null, the reference gets a null image rather than an empty one.
      if (imageUrl != null) {
        image = new ImageReferenceImpl().zzob(imageUrl).zzaec(2);
      }
      references.add(new PersonReferenceImpl().zzrl(zzc.zznu(zzc.zzf.zzn(rawData))).zzrk(zzc.zzf.zzo(rawData)).zzc(image));
      i++;
    }
    return references;
  }
  
  @Override
  protected List<PersonReference> zza(PersonFactory.OfflineDatabaseData offlineData)
  {
    throw new IllegalStateException("Not Implemented");
  }
  
  @Override
  protected List<PersonReference> zza(PersonFactory.ServiceData serviceData)
  {
    ArrayList references = new ArrayList();
    // A missing response or a missing blob yields an empty list instead of an error.
    if ((serviceData == null) || (serviceData.blob == null)) {
      return references;
    }
    try
    {
      com.google.android.gms.people.identity.internal.models.zzh response = new com.google.android.gms.people.identity.internal.models.zzh();
      response.parseNetworkResponse(serviceData.responseCode, serviceData.blob);
      Iterator iterator = response.getItems().iterator();
      while (iterator.hasNext())
      {
        Person person = (Person)iterator.next();
        Person.Names names = zzaq(person.getNames());
        Person.Images images = zzar(person.getImages());
        PersonReferenceImpl personReference = new PersonReferenceImpl();
        String id = String.valueOf(person.getId());
        // The id is rendered with String.valueOf and prefixed, so id 123 becomes "g:123". Both
        // branches produce the same prefix-plus-id text.
        PersonReferenceImpl reference = personReference.zzrl(id.length() != 0 ? "g:".concat(id) : new String("g:"));
        // A person with no names or no images leaves those reference fields unset.
        if (names != null) {
          reference.zzrk(names.getDisplayName());
        }
        if (images != null) {
          reference.zzc(new ImageReferenceImpl().zzob(images.getUrl()));
        }
        references.add(reference);
      }
    }
    catch (FastParser.ParseException parseException)
    {
      // Parse failures are logged and not rethrown, so the caller gets whatever references were
      // added so far, possibly none.
      zzp.zzc("DefaultPersonFactory", "ParseException", parseException);
    }
    return references;
  }
  
  @Override
  protected String zzau(Object person)
  {
    return zza((PersonReference)person);
  }
}
