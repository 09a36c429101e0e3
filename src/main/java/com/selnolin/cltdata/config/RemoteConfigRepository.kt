/*
 * Reads feature flags and a parking entry-time offset from a key-value store under fixed keys. The
 * flags are suspend calls, and the offset is exposed as an Rx Maybe for callers that use RxJava.
 */
package com.selnolin.cltdata.config

import io.reactivex.Maybe
import app.di.factories.SettingsRepository
import app.storage.KeyValueStore
import kotlinx.coroutines.rx2.rxMaybe

class RemoteConfigRepository(
    private val source : KeyValueStore
) : SettingsRepository {

    /**
     * Change a key here only if the same flag changes on the remote side.
     */
    companion object {
        private const val SECURITY_WAIT_TIMES_KEY = "security_wait_times_enabled"
        private const val SECURITY_FILTER_PRIORITY_KEY = "security_filter_priority_enabled"
        private const val PARKING_AVAILABILITY_KEY =  "parking_availability_enabled"
        private const val MOBILE_ORDERING_KEY = "mobile_ordering_enabled"
        private const val ENTRY_TIME_MINIMUM_OFFSET_KEY = "parking_booking_entry_time_minimum_offset"
    }

    /**
     * rxMaybe runs the block only on subscription. A null result completes the Maybe empty, a
     * value is emitted once, and an exception thrown by the store becomes onError.
     */
    override fun fetchEntryTimeMinimumOffsetSeconds(): Maybe<Long> = rxMaybe {
        source.getLong(ENTRY_TIME_MINIMUM_OFFSET_KEY)
    }

    /**
     * Each flag returns whatever the store gives for its key. The store alone decides what an
     * absent key reads as.
     */
    override suspend fun isSecurityWaitTimesEnabled(): Boolean = source.getBoolean(SECURITY_WAIT_TIMES_KEY)

    override suspend fun isSecurityFilterPriorityEnabled(): Boolean = source.getBoolean(SECURITY_FILTER_PRIORITY_KEY)

    override suspend fun isParkingAvailabilityEnabled(): Boolean = source.getBoolean(PARKING_AVAILABILITY_KEY)

    override suspend fun isMobileOrderingEnabled(): Boolean = source.getBoolean(MOBILE_ORDERING_KEY)
}
