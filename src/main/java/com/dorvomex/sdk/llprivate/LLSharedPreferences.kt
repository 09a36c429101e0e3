/*
 * Wraps one private SharedPreferences file of SDK settings with typed load and save pairs. Every
 * access goes back through the getters for the context and the file, so nothing is cached in this
 * class. Saves use apply(), which updates the in-memory values at once and writes to disk later.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's own preferences file. Keys are string resources; per-venue and per-queue-type values
 * are stored under a key built from the venue or queue type ID.
 */
class LLSharedPreferences {

    private val context: Context
        get() = llConfig().requireApplicationContext()

    /**
     * The file name carries SHARED_PREFERENCES_VERSION, so changing that constant opens a
     * different file, and values in the older file are no longer read.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("$DORVOMEX-v$SHARED_PREFERENCES_VERSION", Context.MODE_PRIVATE)

    private fun key(keyResID: Int): String = context.getString(keyResID)

    fun sharedPreferenceForKeyExists(keyResID: Int): Boolean = sharedPreferences.contains(key(keyResID))

    /**
     * An absent key reads as the empty string.
     */
    fun loadStringSharedPreference(keyResID: Int): String = sharedPreferences.getString(key(keyResID), "") ?: ""

    fun saveStringSharedPreference(keyResID: Int, value: String) {
        sharedPreferences.edit().putString(key(keyResID), value).apply()
    }

    /**
     * An absent key reads as false.
     */
    fun loadBooleanSharedPreference(keyResID: Int): Boolean = sharedPreferences.getBoolean(key(keyResID), false)

    fun saveBooleanSharedPreference(keyResID: Int, value: Boolean) {
        sharedPreferences.edit().putBoolean(key(keyResID), value).apply()
    }

    /**
     * These keys are built from literal prefixes and IDs, not from string resources; a missing
     * entry reads as null.
     */
    fun loadQueueSubtypesSelected_json(queueTypeID: String): String? =
        sharedPreferences.getString("queueSubtypesSelected-$queueTypeID", null)

    fun saveQueueSubtypesSelected_json(queueTypeID: String, json: String) {
        sharedPreferences.edit().putString("queueSubtypesSelected-$queueTypeID", json).apply()
    }

    fun loadSearchResults_RecentSearchResults_Data_json(venueID: String): String? =
        sharedPreferences.getString("recentSearchResults-$venueID", null)

    fun saveSearchResults_RecentSearchResults_Data_json(venueID: String, json: String) {
        sharedPreferences.edit().putString("recentSearchResults-$venueID", json).apply()
    }

    /**
     * Clears the whole file, including the per-venue and per-queue-type entries.
     */
    fun purgeDorvoMexSharedPreferences() {
        sharedPreferences.edit().clear().apply()
    }
}
