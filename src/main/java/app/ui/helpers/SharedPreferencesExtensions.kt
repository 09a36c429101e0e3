/*
 * A property delegate stores a value by key, with getPreference and putPreference doing the work.
 * The runtime type of the default, or of the value written, picks the typed SharedPreferences
 * call. Every access goes straight to the preferences; nothing is cached.
 */
package app.ui.helpers

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in these preferences under [key]; [defaultValue] when nothing is stored. Its type
 * decides how it is stored (String, Int, Long, Float, Boolean or Set<String>).
 */
fun <T> SharedPreferences.sharedPreference(key: String, defaultValue: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // A null defaultValue matches no branch in getPreference and throws. A key stored under
        // another type makes the typed getter throw ClassCastException.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = getPreference(key, defaultValue)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putPreference(key, value)
    }

/**
 * toSet hands the caller a set of its own, not the one the preferences return.
 */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.getPreference(key: String, defaultValue: T): T = when (defaultValue) {
    is String -> getString(key, defaultValue)
    is Int -> getInt(key, defaultValue)
    is Long -> getLong(key, defaultValue)
    is Float -> getFloat(key, defaultValue)
    is Boolean -> getBoolean(key, defaultValue)
    is Set<*> -> getStringSet(key, defaultValue as Set<String>)?.toSet()
    else -> throw IllegalArgumentException("Unsupported preference type for $key")
} as T

/** Stores [value] under [key] at once (apply). */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.putPreference(key: String, value: T) {
    // The first apply is Kotlin's scope function. The final one is Editor.apply, which updates
    // memory now and writes to disk later.
    edit().apply {
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Set<*> -> putStringSet(key, value as Set<String>)
            // Writing null removes the key, so later reads give the default. An unsupported type
            // throws before anything is applied.
            null -> remove(key)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
    }.apply()
}
