/*
 * Reads come back as Flowable streams from the local store, so subscribers see later writes.
 * refreshFlightDay, syncFlightDay and deleteOutdatedFlights are Completables that change that
 * store and carry no data. Only getFlightDaysLastUpdated is read once, as a Single.
 */
package flight.repository

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.model.FlightDay
import flight.model.FlightDayEntry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.ZonedDateTime

/**
 * The base airport's flights: read from the local store, kept up to date from the platform.
 */
interface FlightRepository {
    /** Flights of these ids at any airport. */
    fun getAllFlightsForIds(ids: Set<String>): Flowable<List<Flight>>

    /** Epoch second of the newest write of the base airport's flights. */
    fun getLastUpdatedTimeStamp(): Flowable<Long>

    /** Flights of these ids at the base airport. */
    fun getFlightsForIds(flightIds: Set<String>): Flowable<List<Flight>>

    /**
     * Lists each stored day with the time it was last written.
     */
    fun getFlightDaysLastUpdated(): Single<List<FlightDayEntry>>

    fun getFlightById(flightId: String): Flowable<Flight>

    /** The flights of date's day, while that day syncs. */
    fun getFlightsByDate(date: ZonedDateTime): Flowable<List<Flight>>

    fun refreshFlightDay(flightDay: FlightDay): Completable

    fun syncFlightDay(flightDay: FlightDay): Completable

    fun deleteOutdatedFlights(
        day: FlightDay,
        excludeFlightIds: Set<String>,
        lastUpdatedBefore: ZonedDateTime,
    ): Completable
}
