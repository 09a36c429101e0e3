/*
 * Gives one way into a single private preferences file. Callers open it with
 * getSharedPreferencesCommon, write with the put helpers on an Editor, and read back with the
 * matching get helper and the same key constant. The helpers only wrap Editor calls, so nothing is
 * saved until the caller commits or applies that editor. Doubles and dates have no native
 * preference type and are stored as longs, so they must be read through getDouble and getDate
 * rather than getLong.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Names of the SDK's common preferences store and of the keys kept in it, with typed helpers for
 * the values the store holds as text or bits (doubles, dates).
 */
public class SharedPreferencesKeys {

    /**
     * Every reader and writer shares this file name; changing it starts a fresh, empty store and
     * leaves the old values unreachable.
     */
    public static final String commonStoreName = "com.welsanix.sky.grabsdk.common";

    // airport, store and cart state
    public static final String currentAirportIdentifierKey = "currentAirportIdentifier";
    public static final String currentAirportVersionKey = "currentAirportVersion";
    public static final String currentAirportCurrencySymbolKey = "currentAirportCurrencySymbol";
    public static final String currentStoreKey = "currentStore";
    public static final String currentItemKey = "currentItem";
    public static final String shoppingCartKey = "shoppingCart";
    public static final String currentLocationFilter = "currentLocationFilter";
    public static final String currentFilterAirport = "currentFilterAirport";
    public static final String currentCuisineFilter = "currentCuisineFilter";
    public static final String currentPoiId = "currentPoiId";
    public static final String currentPoiProvider = "currentPoiProvider";
    public static final String currentWaypointId = "currentWaypointId";
    public static final String refreshHomeActivityOnResume = "refreshHomeActivityOnResume";
    public static final String grabCacheFeaturedItem = "grabCacheFeaturedItem";
    public static final String grabStartActivityClassName = "grabStartActivityClassName";
    public static final String buyAgainOrderDictionary = "buyAgainOrderDictionary";
    public static final String openSnackbarForOrderID = "openSnackbarForOrderID";
    public static final String poiDB = "poiDB";
    public static final String geoFenceKey = "geoFence";

    // location
    public static final String mostRecentLocationLatitudeKey = "mostRecentLocationLatitude";
    public static final String mostRecentLocationLongitudeKey = "mostRecentLocationLongitude";
    public static final String mostRecentLocationTimestamp = "mostRecentLocationTimestamp";

    // partner settings
    public static final String grabPartnerName = "grabPartnerName";
    public static final String privacyPolicyURL = "privacyPolicyURL";
    public static final String eulaURL = "eulaURL";
    /**
     * WebserviceHandler.getBaseURL and getImageUrl read this with a default of true, so an absent
     * flag selects the production URLs.
     */
    public static final String wsProductionFlag = "wsProductionFlag";
    public static final String paymentMessage = "paymentMessage";
    public static final String showEULegal = "showEULegal";
    public static final String showEULegalLocationCheckbox = "showEULegalLocationCheckbox";
    public static final String showEULegalPromosCheckbox = "showEULegalPromosCheckbox";

    // web service settings
    public static final String grabPRODBaseURL = "grabPRODBaseURL";
    public static final String grabSTAGEBaseURL = "grabSTAGEBaseURL";
    public static final String grabPRODImageURL = "grabPRODImageURL";
    public static final String grabSTAGEImageURL = "grabSTAGEImageURL";
    public static final String grabClientTimeout = "grabClientTimeout";
    public static final String grabClientLONGTimeout = "grabClientLONGTimeout";
    public static final String sslPinningFlag = "sslPinningFlag";

    // user
    public static final String hasLoggedIn = "hasLoggedIn";
    public static final String pushToken = "pushToken";
    public static final String currentCapturedProfilePicPath = "currentCapturedProfilePicPath";
    public static final String cachedGrabUserEmail = "cachedGrabUserEmail";
    public static final String cachedGrabUserFirstName = "cachedGrabUserFirstName";
    public static final String cachedGrabUserLastName = "cachedGrabUserLastName";
    public static final String cachedGrabUserPhone = "cachedGrabUserPhone";
    public static final String cachedGrabUserPhoneCountry = "cachedGrabUserPhoneCountry";

    public static SharedPreferences getSharedPreferencesCommon() {
        // Takes the application context from Grab, so callers need no Context of their own.
        return getSharedPreferencesCommon(Grab.getApplicationContext());
    }

    public static SharedPreferences getSharedPreferencesCommon(Context context) {
        // MODE_PRIVATE limits the file to this app. Android hands back the same instance for the
        // same name, so edits made through one reference are seen through all the others.
        return context.getSharedPreferences(commonStoreName, Context.MODE_PRIVATE);
    }

    public static void putString(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value);
    }

    public static String getString(SharedPreferences preferences, String key) {
        // A missing key reads as the empty string, not null, so this overload can't tell an absent
        // value from a stored empty one.
        return getString(preferences, key, "");
    }

    public static String getString(SharedPreferences preferences, String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /** Doubles are kept as the long holding their bits, so no precision is lost. */
    public static void putDouble(SharedPreferences.Editor editor, String key, double value) {
        // Raw bits also keep NaN payloads and the sign of -0.0; for example, 1.0 is stored as the
        // long 0x3FF0000000000000.
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    public static double getDouble(SharedPreferences preferences, String key, double defaultValue) {
        // An absent key returns defaultValue at once, without going through a bit conversion.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // getLong throws ClassCastException if the key holds a value of another type, for example
        // one written with putString.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    /** Dates are kept as their time in milliseconds. */
    public static void putDate(SharedPreferences.Editor editor, String key, Date value) {
        // value must not be null, since getTime is called on it.
        editor.putLong(key, value.getTime());
    }

    /** Returns null when no date is stored under the key. */
    public static Date getDate(SharedPreferences preferences, String key) {
        // The contains check keeps an absent key apart from a stored 0, which would otherwise come
        // back as the epoch.
        if (!preferences.contains(key)) {
            return null;
        }
        return new Date(preferences.getLong(key, 0L));
    }

    public static void remove(SharedPreferences.Editor editor, String key) {
        // The removal, like every put here, takes effect only when the editor is committed or
        // applied.
        editor.remove(key);
    }
}
