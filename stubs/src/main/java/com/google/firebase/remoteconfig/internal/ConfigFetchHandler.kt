package com.google.firebase.remoteconfig.internal

/**
 * Stand-in for Remote Config's fetch handler (firebase-config is not served): only its default
 * minimum interval between fetches, 12 hours, which the settings builders start from.
 */
class ConfigFetchHandler {
    companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 12 * 60 * 60L
    }
}
