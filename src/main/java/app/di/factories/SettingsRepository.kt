/*
 * The entry time offset, in seconds, is an RxJava Maybe that may complete empty; every feature
 * check instead suspends and returns a Boolean.
 */
package app.di.factories

import io.reactivex.Maybe

/**
 * The app's remotely configured settings and feature flags.
 */
interface SettingsRepository {
    fun fetchEntryTimeMinimumOffsetSeconds(): Maybe<Long>

    suspend fun isSecurityWaitTimesEnabled(): Boolean

    suspend fun isSecurityFilterPriorityEnabled(): Boolean

    suspend fun isParkingAvailabilityEnabled(): Boolean

    suspend fun isMobileOrderingEnabled(): Boolean
}
