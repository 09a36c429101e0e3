/*
 * An Rx contract. Both methods return a Completable that completes once the day is written or
 * fails with the error.
 */
package sync

import flight.model.FlightDay
import io.reactivex.Completable

/**
 * Brings a day's stored flights up to date with the platform: a full sync rewrites the day, an
 * incremental one fetches only what changed since the day was last written.
 */
interface FlightDataSyncer {
    fun incrementalSync(flightDay: FlightDay): Completable

    fun fullSync(flightDay: FlightDay): Completable
}
