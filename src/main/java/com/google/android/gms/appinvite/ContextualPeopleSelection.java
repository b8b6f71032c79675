/*
 * Builds the request Intent for a contextual people selection handled by a component in the
 * com.google.android.gms package, and reads the selected ContactPerson list back from a result
 * Intent. Callers chain Builder setters, each of which writes one or two extras under fixed string
 * keys into a single Intent, then take that Intent from build(). getSelectedPeopleFromResult reads
 * the chosen people from a result Intent under its own fixed key. List arguments pass through
 * toArrayList, so a null list becomes an empty list and every list extra is written as an
 * ArrayList. The outer class holds only constants and a static helper and cannot be instantiated.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.google.android.gms.appinvite.model.ContactPerson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContextualPeopleSelection {
    /**
     * Must match the action string hard-coded in Builder's Intent; the builder does not reference
     * this constant, so changing one without the other makes them disagree.
     */
    public static final String ACTION_CONTEXTUAL_PEOPLE_SELECTION = "com.google.android.gms.appinvite.ACTION_CONTEXTUAL_PEOPLE_SELECTION";
    public static final String CONTACT_EMAIL = "email";
    public static final String CONTACT_GOOGLE = "google";
    public static final String CONTACT_PHONE = "phone";
    public static final String OPTION_USE_CACHED_CONTACTS = "useCachedContacts";
    public static final String OPTION_USE_LOCAL_CONTACTS_ONLY = "useLocalContactsOnly";
    public static final String SOURCE_CIRCLES = "circles";
    public static final String SOURCE_IDENTITY_PEOPLE = "identityPeople";
    public static final String SOURCE_PEOPLE = "people";
    public static final String SOURCE_SUGGESTED = "suggested";

    /**
     * Private so the class, a holder of constants and a static helper, is never instantiated.
     */
    private ContextualPeopleSelection() {
    }

    /**
     * Returns the ContactPerson list stored under the result key, or null when the Intent has no
     * such extra; a null data argument throws NullPointerException at the first call.
     */
    public static List<ContactPerson> getSelectedPeopleFromResult(Intent data) {
        // Unparcelling ContactPerson needs a class loader that can see that class, or the extras
        // may fail to load; note this changes the class loader on the caller's own Intent.
        data.setExtrasClassLoader(ContactPerson.class.getClassLoader());
        return data.getParcelableArrayListExtra("com.google.android.gms.appinvite.CONTEXT_RESULT_SELECTED_PEOPLE");
    }

    /**
     * Accumulates options as extras on one Intent; setters return this for chaining, and a repeat
     * call with the same key replaces the earlier value.
     */
    public static final class Builder {
        /**
         * The only state of the builder; build() hands out this same object.
         */
        private final Intent mIntent = new Intent("com.google.android.gms.appinvite.ACTION_CONTEXTUAL_PEOPLE_SELECTION");

        public Builder() {
            // Limits the Intent to components in that package, so only that package can receive
            // it.
            this.mIntent.setPackage("com.google.android.gms");
        }

        /**
         * Converts a list for the ArrayList-only extra setters: null becomes a new empty
         * ArrayList, an ArrayList is returned as the same object without copying, and any other
         * List (for example an immutable list of 3 items) is copied into a new 3-element
         * ArrayList.
         */
        private static <T> ArrayList<T> toArrayList(List<T> list) {
            if (list == null) {
                // Replacing null here means a list extra is always written, empty rather than
                // absent.
                list = Collections.emptyList();
            }
            if (list instanceof ArrayList) {
                return (ArrayList) list;
            }
            return new ArrayList(list);
        }

        /**
         * Returns the live Intent, not a copy: setters called after build() still change it, and
         * two build() calls give the same object.
         */
        public Intent build() {
            return this.mIntent;
        }

        public Builder setAccountName(String accountName) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_ACCOUNT_NAME", accountName);
            return this;
        }

        /**
         * Both colours go in one call as two separate extras.
         */
        public Builder setActionBarColors(int textColor, int backgroundColor) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_ACTION_BAR_TEXT_COLOR", textColor);
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_ACTION_BAR_BACKGROUND_COLOR", backgroundColor);
            return this;
        }

        /**
         * A null list stores an empty ArrayList under the key, through toArrayList.
         */
        public Builder setAdditionalGridPeople(List<ContactPerson> people) {
            this.mIntent.putParcelableArrayListExtra("com.google.android.gms.appinvite.CONTEXT_ADDITIONAL_GRID_PEOPLE", toArrayList(people));
            return this;
        }

        public Builder setAdditionalListPeople(List<ContactPerson> people) {
            this.mIntent.putParcelableArrayListExtra("com.google.android.gms.appinvite.CONTEXT_ADDITIONAL_LIST_PEOPLE", toArrayList(people));
            return this;
        }

        public Builder setAllowContactMethodSelection(boolean allowContactMethodSelection) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONTACT_METHOD_SELECTION", allowContactMethodSelection);
            return this;
        }

        /**
         * Takes a layout resource id; the int is stored as-is and never resolved here.
         */
        public Builder setConfirmationButton(@LayoutRes int customLayoutRes) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONFIRM_BUTTON", customLayoutRes);
            return this;
        }

        public Builder setConfirmationButtonBackground(@DrawableRes int backgroundRes) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONFIRM_BUTTON_BACKGROUND_COLOR", backgroundRes);
            return this;
        }

        /**
         * Packs both colours into a Bundle keyed "0" and "1" through Integer.toString: "0" holds
         * the disabled colour followed by the fixed value -16842910, and "1" holds only the
         * enabled colour, so enabled 0xFF00FF00 and disabled 0xFF888888 give "0" -> [0xFF888888,
         * -16842910] and "1" -> [0xFF00FF00].
         */
        public Builder setConfirmationButtonBackgroundColorStates(@ColorInt int enabledBackgroundColor, @ColorInt int disabledBackgroundColor) {
            Bundle colorStateList = new Bundle();
            colorStateList.putIntArray(Integer.toString(0), new int[]{disabledBackgroundColor, -16842910});
            colorStateList.putIntArray(Integer.toString(1), new int[]{enabledBackgroundColor});
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONFIRM_BUTTON_BACKGROUND_COLOR_STATES", colorStateList);
            return this;
        }

        public Builder setConfirmationButtonText(String text) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONFIRM_BUTTON_TEXT", text);
            return this;
        }

        /**
         * Same Bundle layout as the background colour states, with text colours in place of
         * background colours.
         */
        public Builder setConfirmationButtonTextColorStates(@ColorInt int enabledTextColor, @ColorInt int disabledTextColor) {
            Bundle colorStateList = new Bundle();
            colorStateList.putIntArray(Integer.toString(0), new int[]{disabledTextColor, -16842910});
            colorStateList.putIntArray(Integer.toString(1), new int[]{enabledTextColor});
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONFIRM_BUTTON_TEXT_COLOR_STATES", colorStateList);
            return this;
        }

        /**
         * Unlike the colour-state setters, this stores a colour resource id, not a colour value.
         */
        public Builder setConfirmationButtonTextColors(@ColorRes int colorRes) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONFIRM_BUTTON_TEXT_COLOR", colorRes);
            return this;
        }

        /**
         * The array goes to putExtra as given, with none of the conversion the list setters apply.
         */
        public Builder setContactMethodTypes(String[] types) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_CONTACT_METHOD_TYPES", types);
            return this;
        }

        /**
         * The disabled and excluded setters below each take a List<String> under their own key and
         * share toArrayList's null-to-empty rule.
         */
        public Builder setDisabledEmailAddresses(List<String> emailAddresses) {
            this.mIntent.putStringArrayListExtra("com.google.android.gms.appinvite.CONTEXT_DISABLED_EMAIL_ADDRESSES", toArrayList(emailAddresses));
            return this;
        }

        public Builder setDisabledGaiaIds(List<String> gaiaIds) {
            this.mIntent.putStringArrayListExtra("com.google.android.gms.appinvite.CONTEXT_DISABLED_GAIA_IDS", toArrayList(gaiaIds));
            return this;
        }

        public Builder setDisabledMessage(String message) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_DISABLED_MESSAGE", message);
            return this;
        }

        public Builder setDisabledPhoneNumbers(List<String> phoneNumbers) {
            this.mIntent.putStringArrayListExtra("com.google.android.gms.appinvite.CONTEXT_DISABLED_PHONE_NUMBERS", toArrayList(phoneNumbers));
            return this;
        }

        /**
         * Excluded keys are separate from the disabled keys above; setting one does not clear or
         * change the other.
         */
        public Builder setExcludedGridEmailAddresses(List<String> emailAddresses) {
            this.mIntent.putStringArrayListExtra("com.google.android.gms.appinvite.CONTEXT_EXCLUDED_GRID_EMAIL_ADDRESSES", toArrayList(emailAddresses));
            return this;
        }

        public Builder setExcludedGridGaiaIds(List<String> gaiaIds) {
            this.mIntent.putStringArrayListExtra("com.google.android.gms.appinvite.CONTEXT_EXCLUDED_GRID_GAIA_IDS", toArrayList(gaiaIds));
            return this;
        }

        public Builder setExcludedGridPhoneNumbers(List<String> phoneNumbers) {
            this.mIntent.putStringArrayListExtra("com.google.android.gms.appinvite.CONTEXT_EXCLUDED_GRID_PHONE_NUMBERS", toArrayList(phoneNumbers));
            return this;
        }

        /**
         * Stored without any check; the SOURCE_ constants of the outer class are not enforced
         * here.
         */
        public Builder setGridDataSource(String source) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_GRID_SOURCE", source);
            return this;
        }

        public Builder setGridDataSourceOptions(String dataSourceOptions) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_GRID_SOURCE_OPTIONS", dataSourceOptions);
            return this;
        }

        public Builder setGridHeaderText(String headerText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_GRID_HEADER_TEXT", headerText);
            return this;
        }

        public Builder setGridSubHeaderText(String subHeaderText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_GRID_SUB_HEADER_TEXT", subHeaderText);
            return this;
        }

        public Builder setIncludePublicProfileSearch(boolean includePublicProfileSearch) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.INCLUDE_PUBLIC_PROFILE_SEARCH", includePublicProfileSearch);
            return this;
        }

        /**
         * Each ContactPerson is stored as a parcelable in an ArrayList extra, the same element
         * type getSelectedPeopleFromResult reads back.
         */
        public Builder setInitialSelection(List<ContactPerson> initialSelection) {
            this.mIntent.putParcelableArrayListExtra("com.google.android.gms.appinvite.CONTEXT_INITIAL_SELECTION", toArrayList(initialSelection));
            return this;
        }

        public Builder setListDataSource(String source) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_LIST_SOURCE", source);
            return this;
        }

        public Builder setListDataSourceOptions(String dataSourceOptions) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_LIST_SOURCE_OPTIONS", dataSourceOptions);
            return this;
        }

        public Builder setListHeaderText(String headerText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_LIST_HEADER_TEXT", headerText);
            return this;
        }

        public Builder setListSubHeaderText(String subHeaderText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_LIST_SUB_HEADER_TEXT", subHeaderText);
            return this;
        }

        /**
         * Writes portrait and landscape limits as two extras; there is no range check, so 0 or
         * negative counts go through unchanged.
         */
        public Builder setMaxGridItems(int maxPortraitItems, int maxLandscapeItems) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_MAX_PORTRAIT_GRID_ITEMS", maxPortraitItems);
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_MAX_LANDSCAPE_GRID_ITEMS", maxLandscapeItems);
            return this;
        }

        public Builder setMaxSelectedPeople(int maxSelected) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_MAX_SELECTED", maxSelected);
            return this;
        }

        public Builder setMessageText(@Nullable CharSequence messageText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_MESSAGE", messageText);
            return this;
        }

        /**
         * The hint setters below each store a CharSequence under a distinct key; the search,
         * search-mode and with-selections variants, with and without the NO_CONTACTS prefix, do
         * not fall back on one another here.
         */
        public Builder setNoContactsSearchHintText(CharSequence searchModeHintText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_NO_CONTACTS_SEARCH_HINT_TEXT", searchModeHintText);
            return this;
        }

        public Builder setNoContactsSearchModeHintText(CharSequence noContactsSearchModeHintText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_NO_CONTACTS_SEARCH_MODE_HINT_TEXT", noContactsSearchModeHintText);
            return this;
        }

        public Builder setNoContactsSearchModeWithSelectionsHintText(CharSequence noContactsSearchModeWithSelectionsHintText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_NO_CONTACTS_SEARCH_MODE_WITH_SELECTIONS_HINT_TEXT", noContactsSearchModeWithSelectionsHintText);
            return this;
        }

        public Builder setOverrideContactMethodOrder(boolean overrideSuggestedContactMethodOrder) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_OVERRIDE_CONTACT_METHOD_ORDER", overrideSuggestedContactMethodOrder);
            return this;
        }

        public Builder setSearchHintText(CharSequence searchHintText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_SEARCH_HINT_TEXT", searchHintText);
            return this;
        }

        public Builder setSearchModeHintText(CharSequence searchModeHintText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_SEARCH_MODE_HINT_TEXT", searchModeHintText);
            return this;
        }

        public Builder setSearchModeWithSelectionsHintText(CharSequence searchModeHintText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_SEARCH_MODE_WITH_SELECTIONS_HINT_TEXT", searchModeHintText);
            return this;
        }

        /**
         * Title text and title appearance use different keys; the appearance goes under the
         * action-bar text-appearance key.
         */
        public Builder setTitle(String titleText) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_TITLE", titleText);
            return this;
        }

        /**
         * Takes a style resource id, stored as an int without resolving it.
         */
        public Builder setTitleTextAppearance(@StyleRes int titleTextAppearance) {
            this.mIntent.putExtra("com.google.android.gms.appinvite.CONTEXT_ACTION_BAR_TEXT_APPEARANCE", titleTextAppearance);
            return this;
        }
    }
}
