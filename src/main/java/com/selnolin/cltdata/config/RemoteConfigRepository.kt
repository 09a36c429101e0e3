package com.selnolin.cltdata.config

import io.reactivex.Maybe
import app.di.factories.SettingsRepository
import app.storage.KeyValueStore
import kotlinx.coroutines.rx2.rxMaybe

class RemoteConfigRepository(
    private val source : KeyValueStore
) : SettingsRepository {

    /**
     * Getter names do not follow these keys: isPushEnabled reads security_wait_times_enabled, and
     * isDarkModeEnabled reads mobile_ordering_enabled. Change a key here only if the same flag
     * changes on the remote side.
     */
    companion object {
        private const val PUSH_KEY = "security_wait_times_enabled"
        private const val EMAIL_KEY = "security_filter_priority_enabled"
        private const val LOCATION_KEY =  "parking_availability_enabled"
        private const val DARK_MODE_KEY = "mobile_ordering_enabled"
        private const val SYNC_TIME = "parking_booking_entry_time_minimum_offset"
    }

    override fun fetchEntryTimeMinimumOffsetSeconds(): Maybe<Long> = rxMaybe {
        source.getLong(SYNC_TIME)
    }

    override suspend fun isPushEnabled(): Boolean = source.getBoolean(PUSH_KEY)

    override suspend fun isEmailEnabled(): Boolean = source.getBoolean(EMAIL_KEY)

    override suspend fun isLocationEnabled(): Boolean = source.getBoolean(LOCATION_KEY)

    override suspend fun isDarkModeEnabled(): Boolean = source.getBoolean(DARK_MODE_KEY)
}
