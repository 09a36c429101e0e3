package com.google.firebase.remoteconfig

import android.content.res.Resources
import android.content.res.XmlResourceParser
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which the registry does
 * not serve): the members the app calls. Defaults come from the app's defaults XML or a map
 * (setDefaultsAsync, by the app, a test or the launcher); the "server" values are those a test or
 * the launcher publishes with [publish]; fetchAndActivate makes the published values the active
 * ones, over the defaults. A key with no value reads as "" or 0, as in the real library. No
 * network is used.
 */
class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // The settings are kept but never read, so minimumFetchIntervalInSeconds never throttles
        // fetchAndActivate here, unlike the real library.
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>` as Remote Config does. */
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void?> {
        val resources: Resources = FirebaseApp.getInstance().applicationContext.resources
        resources.getXml(resourceId).use { parser -> defaults.putAll(readDefaults(parser)) }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        // Entries from this overload and from the XML overload are merged into the earlier
        // defaults, whereas the real library replaces the whole set of defaults on each call.
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun getString(key: String): String = getValue(key).asString()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    /** True when the published values changed what was active. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = synchronized(published) { published.toMap() }
        val changed = fetched != active
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = when {
        key in active -> FirebaseRemoteConfigValue(active.getValue(key), FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE)
        key in defaults -> FirebaseRemoteConfigValue(defaults.getValue(key), FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT)
        else -> FirebaseRemoteConfigValue("", FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC)
    }

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val values = mutableMapOf<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key!!] = value.orEmpty()
                    if (parser.name == "entry") {
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            parser.next()
        }
        return values
    }

    companion object {
        private val published = mutableMapOf<String, String>()
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }

        /** The values the stand-in's server serves from now on (a test's or the launcher's). */
        @JvmStatic
        fun publish(values: Map<String, String>) {
            synchronized(published) {
                published.clear()
                published.putAll(values)
            }
        }

        /** Forgets the instance and the published values (between tests). */
        @JvmStatic
        @Synchronized
        fun reset() {
            instance = null
            publish(emptyMap())
        }
    }
}
