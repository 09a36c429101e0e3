package com.google.firebase.remoteconfig

/** Stand-in for Remote Config's settings (see FirebaseRemoteConfig): the fetch interval. */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    /**
     * No fetch timeout is held, unlike the real settings builder.
     */
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
