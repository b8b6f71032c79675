/*
 * Declares two sets of integer codes for kinds of container, each set paired with an empty
 * annotation type named after it.
 */
package com.google.android.gms.people.protomodel;

public interface ModelConstants {

    /**
     * Valid values for Container.
     */
    @interface Container {
    }

    /**
     * Codes here run 0 to 8, with unknown at 3. The ContainerType codes below name the same kinds
     * but put unknown at 0, so the two sets cannot be mixed: 3 means unknown here but circle
     * there.
     */
    int CONTAINER_PROFILE = 0;
    int CONTAINER_CONTACT = 1;
    int CONTAINER_CIRCLE = 2;
    int CONTAINER_UNKNOWN = 3;
    int CONTAINER_PLACE = 4;
    int CONTAINER_ACCOUNT = 5;
    int CONTAINER_EXTERNAL_ACCOUNT = 6;
    int CONTAINER_DOMAIN_PROFILE = 7;
    int CONTAINER_DOMAIN_CONTACT = 8;

    /**
     * Valid values for ContainerType.
     */
    @interface ContainerType {
    }

    /**
     * Every kind except unknown is one higher here than in the set above, for example place 4 in
     * both but contact 1 versus 2.
     */
    int CONTAINERTYPE_UNKNOWN_CONTAINER = 0;
    int CONTAINERTYPE_PROFILE = 1;
    int CONTAINERTYPE_CONTACT = 2;
    int CONTAINERTYPE_CIRCLE = 3;
    int CONTAINERTYPE_PLACE = 4;
    int CONTAINERTYPE_ACCOUNT = 5;
    int CONTAINERTYPE_EXTERNAL_ACCOUNT = 6;
    int CONTAINERTYPE_DOMAIN_PROFILE = 7;
    int CONTAINERTYPE_DOMAIN_CONTACT = 8;
}
