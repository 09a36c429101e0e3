package com.jalsanix.dap.core.domain.flight

import com.jalsanix.dap.core.domain.flight.entity.Flight
import app.search.di.SearchFilter
import flight.repository.FlightRepository
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.Flowables
import search.repository.SearchRepository
import flight.usecase.FlightFilter
import java.time.ZonedDateTime

class GetFlights(
    private val flightRepository: FlightRepository,
    private val searchRepository: SearchRepository,
    private val filterFlights: SearchFilter,
    private val sortFlights: FlightFilter,
) {
    /**
     * Re-emits whenever flights or the search query change, but emits nothing until both have
     * emitted once. Filtering runs before sorting, so only matching flights get sorted.
     */
    operator fun invoke(date: ZonedDateTime): Flowable<List<Flight>> =
        Flowables.combineLatest(
                flightRepository.getFlightsByDate(date),
                searchRepository.observeSearchTerm(),
            )
            .map { (flights, query) -> filterFlights.filter(flights, query) }
            .map(sortFlights::invoke)
            // The platform call and the store's writes of a day's sync run off the main thread,
            // as the flight days' refresh and sync do
            .subscribeOn(Schedulers.io())
}
