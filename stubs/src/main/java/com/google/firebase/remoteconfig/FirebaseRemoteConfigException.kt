package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

/** Stand-in for Remote Config's error type (see FirebaseRemoteConfig): what a config listener is told. */
open class FirebaseRemoteConfigException : FirebaseException {
    /**
     * No error code is kept, unlike the real class, whose getCode reports one.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
