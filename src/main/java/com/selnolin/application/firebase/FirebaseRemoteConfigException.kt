/*
 * Wraps a fetch failure together with the key that was being read.
 */
package com.selnolin.application.firebase

class FirebaseRemoteConfigException(key: String, cause : Throwable): Exception(
    "Failed to fetch remote config value for '$key'",
    cause
)
