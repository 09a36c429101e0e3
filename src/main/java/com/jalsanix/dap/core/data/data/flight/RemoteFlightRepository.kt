/*
 * Serves flights from a local store of flight records, filtered by the value that getTextState or
 * observeBaseAirportOrError emits, and turns each record into a Flight by looking up airlines and
 * airports by IATA code. Those lookup maps come from the airline and airport repositories and are
 * kept in airlinesAirportCache, which is filled the first time mapToFlight finds it empty. Syncing
 * and refreshing a flight day are handed to FlightDataSyncer. A query by date emits the stored
 * flights of that day merged with the result of a full sync for the same day.
 */
package com.jalsanix.dap.core.data.data.flight

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.combineLatest

import merging.FlightsMerger

import app.airline.data.AirlineRepository

import flight.repository.FlightRepository

import flight.model.FlightDay
import flight.model.FlightDayEntry

import publishing.FlightDayPublisher

import cache.AirlinesAirportCache

import com.jalsanix.dap.core.data.data.flight.model.local.FlightDayLastUpdated
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.flight.entity.Flight

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlin.Pair

import app.airport.data.AirportRepository
import app.airport.base.BaseAirportDataSource
import app.flight.ContentVersionDao
import flight.data.FlightDataModel
import remote.RemoteFlightsDataSource
import app.search.config.SearchConfig

import sync.FlightDataSyncer

import app.dramelin.FlightMapper

import io.reactivex.rxkotlin.Flowables

import logging.ErrorReporter

/**
 * The cache holds the pair of maps built by fetchAirlinesAndAirports: airlines keyed by IATA code
 * first, airports keyed by IATA code second.
 */
internal class RemoteFlightRepository(
    private val flightMapper: FlightMapper,
    private val airlineRepository: AirlineRepository,
    private val airportRepository: AirportRepository,
    private val flightsDao: ContentVersionDao,
    private val flightsDataSyncer: FlightDataSyncer,
    private val remoteFlightsDataSource: RemoteFlightsDataSource,
    private val searchConfig: SearchConfig,
    private val airlinesAirportCache: AirlinesAirportCache<Pair<Map<String, Airline>, Map<String, Airport>>>,
    private val baseAirportDataSource: BaseAirportDataSource,
) : FlightRepository {

    /**
     * Unlike getFlightsForIds, this does not filter by base airport and does not drop repeated
     * equal lists.
     */
    override fun getAllFlightsForIds(ids: Set<String>) =
        flightsDao.observeFlightsByIds(ids)
            .flatMap { mapToFlight(it) }

    override fun getLastUpdatedTimeStamp() =
        baseAirportDataSource.getTextState().flatMap { flightsDao.observeLastUpdatedTimestamp(it) }

    /**
     * distinctUntilChanged stops a new emission when the store or the lookup maps re-emit and the
     * mapped list is equal to the previous one.
     */
    override fun getFlightsForIds(flightIds: Set<String>) =
        baseAirportDataSource.getTextState()
            .flatMap { flightsDao.observeFlightsByIdsForBase(flightIds, it) }
            .flatMap { mapToFlight(it) }
            .distinctUntilChanged()

    override fun getFlightDaysLastUpdated(): Single<List<FlightDayEntry>> =
        baseAirportDataSource.observeBaseAirportOrError()
            .flatMap { getFlightDaysLastUpdated(it) }

    /**
     * This reads the lookup maps through fetchAirlinesAndAirports and never through the cache, and
     * mapping uses mapToFlightEntity, so a flight that cannot be mapped ends the stream with an
     * error.
     */
    override fun getFlightById(flightId: String) =
        baseAirportDataSource.getTextState()
            .flatMap { flightsDao.observeFlight(flightId, it) }
            .combineLatest(fetchAirlinesAndAirports())
            .map { mapToFlightEntity(it) }

    override fun getFlightsByDate(date: ZonedDateTime) =
        baseAirportDataSource.getTextState()
            .flatMap { getFlightsForDate(date, it) }

    override fun refreshFlightDay(flightDay: FlightDay) = flightsDataSyncer.incrementalSync(flightDay)

    override fun syncFlightDay(flightDay: FlightDay) = flightsDataSyncer.fullSync(flightDay)

    override fun deleteOutdatedFlights(
        day: FlightDay,
        excludeFlightIds: Set<String>,
        lastUpdatedBefore: ZonedDateTime,
    ): Completable =
        baseAirportDataSource.observeBaseAirportOrError()
            .flatMapCompletable {
                // The base airport emitted by observeBaseAirportOrError is passed on as the last
                // argument of the delete.
                deleteFlightsAsync(day, lastUpdatedBefore, excludeFlightIds, it)
            }

    private fun mapToFlightEntity(pair: Pair<FlightDataModel, Pair<Map<String, Airline>, Map<String, Airport>>>): Flight {
        val (flightData, airlinesAndAirports) = pair
        // error throws IllegalStateException, so a null result fails the stream instead of being
        // skipped as it is in mapToFlight.
        return flightMapper.toFlight(flightData, airlinesAndAirports.first, airlinesAndAirports.second)
            ?: error("Failed to map flight with id: ${flightData.flight.id}")
    }

    private fun getFlightsForDate(date: ZonedDateTime, baseAirport: String): Flowable<List<Flight>> {
        // Locally stored flights of the day, combined with the sync of that day
        val remoteFlights = flightsDataSyncer.fullSync(FlightDay(date.toLocalDate(), date.zone)).cache()
        val localFlightIds = getFlightIdsForDay(date, baseAirport)
        // cache() lets the merger and the completion publisher share one full sync, so the day is
        // not synced twice per subscription.
        val mergedFlights = Flowable.merge(
            FlightDayPublisher.fromFlights(FlightsMerger.merge(localFlightIds, remoteFlights)),
            FlightDayPublisher.fromCompletable(remoteFlights),
        )

        return mergedFlights.flatMap { mapToFlight(it) }
    }

    /**
     * The third argument passes the searchConfig flag for searching by best known time through to
     * the store query.
     */
    private fun getFlightIdsForDay(date: ZonedDateTime, baseAirport: String) =
        getDayEpochRange(date)
            .let { (dayStart, dayEnd) ->
                flightsDao.observeFlightsInRange(dayStart, dayEnd, searchConfig.flightBestKnownTimeSearchEnabled, baseAirport)
            }

    /**
     * For 14:30 on a day in the given zone, dayStart is 00:00 and dayEnd is 23:59:59 on that day,
     * so both ends of the range are inclusive; plusDays keeps the local time, so the range follows
     * that day's length in the zone.
     */
    private fun getDayEpochRange(date: ZonedDateTime): Pair<Long, Long> {
        val dayStart = date.truncatedTo(ChronoUnit.DAYS)
        val dayEnd = dayStart.plusDays(1).minusSeconds(1)

        return Pair(dayStart.toEpochSecond(), dayEnd.toEpochSecond())
    }

    /**
     * mapNotNull drops every record that the mapper returns null for, so the list can be shorter
     * than its input.
     */
    private fun mapToFlight(flights: List<FlightDataModel>): Flowable<List<Flight>> =
        getAirlinesAndAirports()
            .map { (airlines, airports) ->
                flights.mapNotNull { flight ->
                    flightMapper.toFlight(flight, airlines, airports).also {
                        // The elvis operator logs only when the mapper returns null; the result
                        // goes on unchanged either way.
                        it ?: ErrorReporter.log("Failed to map flight with id: ${flight.flight.id}")
                    }
                }
            }

    private fun getFlightDaysLastUpdated(baseAirport: String): Single<List<FlightDayEntry>> {
        // The object implements the function type so it can be passed straight to map.
        val mapper = object : (List<FlightDayLastUpdated>) -> List<FlightDayEntry> {
            override fun invoke(data: List<FlightDayLastUpdated>): List<FlightDayEntry> =
                data.map(flightMapper::toLastUpdated)
        }
        return flightsDao.observeLastUpdatedDays(baseAirport)
            .map(mapper)
    }

    /**
     * Once the cache holds both maps, reads no longer subscribe to the airline and airport
     * repositories.
     */
    private fun getAirlinesAndAirports(): Flowable<Pair<Map<String, Airline>, Map<String, Airport>>> =
        if (airlinesAirportCache.isCacheEmpty()) {
            // Each emission is written to the cache as it passes, so later calls take the cached
            // branch.
            fetchAirlinesAndAirports()
                .doOnNext { cacheAirlinesAndAirports(it) }
        } else {
            airlinesAirportCache.get()
        }

    private fun cacheAirlinesAndAirports(pair: Pair<Map<String, Airline>, Map<String, Airport>>) =
        airlinesAirportCache.put(pair)

    // The cache counts as empty unless both the airlines and the airports are present
    private fun AirlinesAirportCache<Pair<Map<String, Airline>, Map<String, Airport>>>.isCacheEmpty(): Boolean =
        getCurrentValue()?.first.isNullOrEmpty() || getCurrentValue()?.second.isNullOrEmpty()

    private fun fetchAirlinesAndAirports(): Flowable<Pair<Map<String, Airline>, Map<String, Airport>>> {
        // combineLatest emits only after both repositories have emitted, then again on each
        // change; associateBy keeps the last entry when two share an IATA code.
        return Flowables.combineLatest(
            airlineRepository.getAirlines(),
            airportRepository.getAirports()
        ).map { (airlines, airports) ->
            airlines.associateBy { it.iata } to airports.associateBy { it.iata }
        }
    }

    /**
     * Wrapping in fromAction defers the delete until subscription.
     */
    private fun deleteFlightsAsync(day: FlightDay, lastUpdatedBefore: ZonedDateTime, excludeFlightIds: Set<String>, it: String) =
        Completable.fromAction { deleteFlights(day, lastUpdatedBefore, excludeFlightIds, it) }

    /**
     * The day bounds and the cutoff are sent as epoch seconds, and the last argument is the base
     * airport.
     */
    private fun deleteFlights(day: FlightDay, lastUpdatedBefore: ZonedDateTime, excludeFlightIds: Set<String>, it: String) =
        flightsDao.deleteOutdatedFlights(
            day.from.toEpochSecond(),
            day.to.toEpochSecond(),
            lastUpdatedBefore.toEpochSecond(),
            excludeFlightIds,
            it
        )
}
