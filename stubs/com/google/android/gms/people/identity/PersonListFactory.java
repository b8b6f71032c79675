// Stand-in for Play services' people PersonListFactory interface.
package com.google.android.gms.people.identity;

public interface PersonListFactory<PersonType> {
  PersonListItemFactory<PersonType> buildList(PersonFactory.ServiceData serviceData,
      PersonFactory.ContactData[] contacts, PersonFactory.OfflineDatabaseData offlineData);

  interface PersonListItemFactory<PersonType> {
    PersonType get(int position);

    int getCount();

    String getQualifiedId(int position);
  }
}
