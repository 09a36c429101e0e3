/*
 * Each access goes straight to the preferences with no cached copy, so a write made elsewhere to
 * the same key shows at the next read.
 */
package app.ui.helpers

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A text kept in [preferences] under [key]: null when nothing is stored; setting null removes it.
 */
fun preference(preferences: SharedPreferences, key: String): ReadWriteProperty<Any?, String?> =
    object : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? = preferences.getString(key, null)

        // Editor.apply updates memory at once, so a read right after the write already sees it.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
            preferences.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
