/*
 * Stores a flag under its key as the SDK version string that set it. flagExistsForCurrentVersion
 * is true only when the stored value equals the current version, so any other version or a missing
 * key reads as unset.
 */
package com.welsanix.sky.grabsdk.util.sharedpreferences;

import android.content.SharedPreferences;

import com.welsanix.sky.grabsdk.Grab;

/**
 * Flags that hold for one SDK version: a flag set under version 1.1.35 no longer exists once the
 * SDK runs as another version, so its prompt shows again after an update.
 */
public class OnceInVersionPreferences {

    public final SharedPreferences preferences;

    public OnceInVersionPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static OnceInVersionPreferences wrapPreferences(SharedPreferences preferences) {
        return new OnceInVersionPreferences(preferences);
    }

    private static String currentVersion() {
        // String.valueOf turns a null version into "null", which is then stored and compared like
        // any other version.
        return String.valueOf(Grab.getVersionString());
    }

    public void setFlagForCurrentVersion(String key) {
        preferences.edit().putString(key, currentVersion()).apply();
    }

    public boolean flagExistsForCurrentVersion(String key) {
        return currentVersion().equals(preferences.getString(key, null));
    }
}
