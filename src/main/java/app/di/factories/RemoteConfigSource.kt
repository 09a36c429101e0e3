/*
 * Declares one suspending call, fetchConfig, whose result is an AppVersion.
 */
package app.di.factories

import version.AppVersion

/**
 * The app's current version, for the rules that compare it with a stored one (feedback, counts).
 */
interface RemoteConfigSource {
    suspend fun fetchConfig(): AppVersion
}
