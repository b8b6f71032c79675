/*
 * Merges a remote list and a contact list into one indexed sequence for callers of buildList.
 * Subclasses supply the conversion of each source and the qualified id of an item, while this
 * class only picks the sources and concatenates them.
 */
package com.google.android.gms.people.identity.internal;

import com.google.android.gms.people.identity.PersonFactory;
import com.google.android.gms.people.identity.PersonListFactory;

import java.util.Collections;
import java.util.List;

public abstract class zzg<PersonType>
  implements PersonListFactory<PersonType>
{
  protected abstract List<PersonType> zza(PersonFactory.ContactData[] contacts);
  
  protected abstract List<PersonType> zza(PersonFactory.OfflineDatabaseData offlineData);
  
  protected abstract List<PersonType> zza(PersonFactory.ServiceData serviceData);
  
  public PersonListFactory.PersonListItemFactory<PersonType> buildList(PersonFactory.ServiceData serviceData, PersonFactory.ContactData[] contacts, PersonFactory.OfflineDatabaseData offlineData)
  {
    // Service data takes precedence over offline data; contact entries follow these.
    final List remotePeople;
    if (serviceData != null) {
      remotePeople = zza(serviceData);
    } else if (offlineData != null) {
      remotePeople = zza(offlineData);
    } else {
      remotePeople = Collections.emptyList();
    }
    final List contactPeople;
    // A null contact array yields an empty list, so subclasses are never called with null
    // contacts.
    if (contacts != null) {
      contactPeople = zza(contacts);
    } else {
      contactPeople = Collections.emptyList();
    }
    // Both lists are built once, here; the returned object is a read-only view over them.
    return new PersonListFactory.PersonListItemFactory()
    {
      public Object get(int position)
      {
        // Remote items come first. With 3 remote items and 2 contacts, position 4 maps to contact
        // index 1, and any position at or past the count throws from List.get.
        if (position < remotePeople.size()) {
          return remotePeople.get(position);
        }
        return contactPeople.get(position - remotePeople.size());
      }
      
      public int getCount()
      {
        return remotePeople.size() + contactPeople.size();
      }
      
      public String getQualifiedId(int position)
      {
        return zzg.this.zzau((PersonType)get(position));
      }
    };
  }
  
  protected abstract String zzau(PersonType person);
}
