/*
 * Syncs one flight day for the base airport from the remote flight list into the local Room
 * tables. incrementalSync reads the day's stored last-updated timestamp, loads flights updated
 * between it and now, inserts them, then stores now as the new timestamp. fullSync loads every
 * flight of the day with no update window, then in one transaction deletes the stored rows of that
 * day and writes back those not marked deleted. Both first resolve the base airport, and every
 * write joins an open transaction or opens its own.
 */
package com.jalsanix.dap.core.data.data.flight

import app.airport.base.BaseAirportDataSource
import androidx.room.RoomDatabase
import com.jalsanix.dap.core.domain.extension.flatMapPair
import com.jalsanix.dap.core.domain.extension.pairWithSingle
import app.flight.CheckInDao
import app.flight.CodeShareDao
import app.flight.ContentVersionDao
import app.flight.ViaAirportDao
import io.reactivex.Completable
import java.time.Clock
import flight.data.FlightDataModel
import app.flight.data.FlightListSource
import flight.model.FlightDay
import sync.FlightDataSyncer
import timber.log.Timber

class DAPFlightDataSyncer(
    private val clock: Clock,
    private val remoteFlightsDataSource: FlightListSource,
    private val flightDao: ContentVersionDao,
    private val codeShareDao: CodeShareDao,
    private val flightCheckInDao: CheckInDao,
    private val viaAirportDao: ViaAirportDao,
    private val database: RoomDatabase,
    private val baseAirportDataSource: BaseAirportDataSource
) : FlightDataSyncer {
    private fun syncFlightDay(
        flightDay: FlightDay,
        flightLastUpdatedTimestamp: Long,
        baseAirport: String
    ): Completable {
        // Taken before the request, so the next incremental window starts here and changes made
        // while this request runs are fetched again next time.
        val requestedUntil = clock.instant().epochSecond
        val updatedTimespan = formatRange(flightLastUpdatedTimestamp, requestedUntil)
        val dayRange = formatDayRange(flightDay)

        return remoteFlightsDataSource
            .loadFlights(baseAirport, updatedTimespan, dayRange)
            .flatMapCompletable { saveFlights(it) }
            .andThen(Completable.fromAction {
                // Runs only after the flights are saved; if loading or saving fails the timestamp
                // stays put, so the same window is requested on the next sync.
                flightDao.updateDatabaseTimestamp(
                    lastUpdated = requestedUntil,
                    start = flightDay.from.toEpochSecond(),
                    end = flightDay.to.toEpochSecond(),
                    baseAirport = baseAirport
                )
            })
    }

    /**
     * Both ends are epoch seconds, e.g. formatRange(100, 200) gives "100..200".
     */
    private fun formatRange(fromTimestamp: Long, toTimestamp: Long): String = "$fromTimestamp..$toTimestamp"

    private fun formatDayRange(flightDay: FlightDay): String =
        formatRange(flightDay.from.toEpochSecond(), flightDay.to.toEpochSecond())

    fun saveFlights(flights: List<FlightDataModel>): Completable {
        return Completable.fromAction {
            writeFlights(flights)
        }
    }

    // Joins an already running transaction instead of opening a nested one
    private fun writeFlights(dataModels: List<FlightDataModel>) {
        if (database.inTransaction()) {
            insertDataModels(dataModels)
        } else {
            database.runInTransaction {
                insertDataModels(dataModels)
            }
        }
    }

    /**
     * Child rows are flattened across all models and written after the flight rows; an empty input
     * still calls each of the four inserts with an empty list.
     */
    private fun insertDataModels(dataModels: List<FlightDataModel>) {
        val flights = dataModels.map { it.flight }
        val codeShares = dataModels.flatMap { it.codeShares }
        val checkIns = dataModels.flatMap { it.checkIns }
        val viaAirports = dataModels.flatMap { it.viaAirports }

        flightDao.insertFlights(flights)
        codeShareDao.insertAll(codeShares)
        flightCheckInDao.insertAll(checkIns)
        viaAirportDao.insertAll(viaAirports)
    }

    private fun writeFlightsForDay(
        flights: List<FlightDataModel>,
        flightDay: FlightDay,
        baseAirport: String
    ): Completable {
        return Completable.fromAction {
            database.runInTransaction {
                // Clearing the whole day first removes flights absent from the full response, and
                // filtering drops those flagged deleted; writeFlights sees the open transaction
                // and joins it, so delete and insert commit together.
                flightDao.deleteFlightsInRange(
                    start = flightDay.from.toEpochSecond(),
                    end = flightDay.to.toEpochSecond(),
                    baseAirport = baseAirport
                )
                writeFlights(flights.filterNot { it.flight.isDeleted })
            }
        }
    }

    override fun incrementalSync(flightDay: FlightDay): Completable {
        // The base airport is paired with the stored timestamp for the day's range, and both
        // values feed syncFlightDay.
        return baseAirportDataSource.observeBaseAirportOrError().toMaybe().flatMapPair { baseAirport ->
            flightDao.observeLastUpdatedTimestampInRange(
                start = flightDay.from.toEpochSecond(),
                end = flightDay.to.toEpochSecond(),
                baseAirport = baseAirport
            )
        }.flatMapCompletable { (baseAirport, flightLastUpdatedTimestamp) ->
            syncFlightDay(flightDay, flightLastUpdatedTimestamp, baseAirport)
        }
    }

    override fun fullSync(flightDay: FlightDay): Completable {
        return baseAirportDataSource
            .observeBaseAirportOrError()
            .pairWithSingle { baseAirport ->
                remoteFlightsDataSource.loadFlights(
                    baseAirport = baseAirport,
                    updatedTimespan = null,
                    flightTimespan = formatDayRange(flightDay)
                )
            }
            .flatMapCompletable { (baseAirport, flights) ->
                writeFlightsForDay(flights, flightDay, baseAirport)
            }
            .doOnError(Timber::e)
    }
}
