package app.di.factories

import io.reactivex.Maybe

/**
 * The app's remotely configured settings and feature flags.
 */
interface SettingsRepository {
    fun fetchEntryTimeMinimumOffsetSeconds(): Maybe<Long>

    suspend fun isPushEnabled(): Boolean

    suspend fun isEmailEnabled(): Boolean

    suspend fun isLocationEnabled(): Boolean

    suspend fun isDarkModeEnabled(): Boolean
}
