/*
 * Signals that a Remote Config fetch-and-activate task was cancelled.
 */
package com.selnolin.application.firebase

object FirebaseFetchCancelledException : Exception(
    "Firebase remote config fetching and activating has been cancelled!"
)
