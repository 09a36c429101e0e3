/*
 * Reads long and boolean settings from Firebase Remote Config to back the key-value store. The
 * Remote Config instance is set up lazily on the first read, with a ten-minute minimum fetch
 * interval and XML defaults. Every read then fetches and activates before taking the value,
 * bridging the Firebase Task to a coroutine.
 */
package com.selnolin.application.firebase

import com.selnolin.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import app.storage.KeyValueStore
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseConfigDataSource : KeyValueStore {

    /**
     * The lazy delegate is synchronized by default, so concurrent first reads set up the instance
     * once.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy(::initRemoteConfig)

    /**
     * A Task completes in only one way, so the continuation resumes once, with the result, the
     * cancel exception or the failure.
     */
    private suspend fun <T> Task<T>.await(): T {
        return suspendCoroutine { continuation ->
            addOnSuccessListener { continuation.resume(it) }
            addOnCanceledListener { continuation.resumeWithException(FirebaseFetchCancelledException) }
            addOnFailureListener(continuation::resumeWithException)
        }
    }

    private fun buildRemoteConfigSettings(config: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
        return FirebaseRemoteConfigSettings.Builder()
            .apply(config)
            .build()
    }

    private fun initRemoteConfig(): FirebaseRemoteConfig {
        val configSettings = buildRemoteConfigSettings {
            // Within 600 seconds of the last fetch, fetchAndActivate reuses cached values instead
            // of contacting the server.
            minimumFetchIntervalInSeconds = TEN_MINUTES_SECONDS
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        return remoteConfig
    }

    private suspend fun fetchAndActivate(key: String): FirebaseRemoteConfigValue {
        val config = remoteConfig
        return try {
            config.fetchAndActivate().await()
            config.getValue(key)
        } catch (e: Throwable) {
            throw FirebaseRemoteConfigException(key, e)
        }
    }

    override suspend fun getLong(key: String): Long = fetchAndActivate(key).asLong()

    override suspend fun getBoolean(key: String): Boolean = fetchAndActivate(key).asBoolean()

    companion object {
        private const val TEN_MINUTES_SECONDS = 600L
    }
}
