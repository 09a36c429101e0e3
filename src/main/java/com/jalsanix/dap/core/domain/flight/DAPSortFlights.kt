package com.jalsanix.dap.core.domain.flight

import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.usecase.FlightFilter

class DAPSortFlights : FlightFilter {
    /**
     * Airport sortKey only orders flights that share a scheduled time.
     */
    override fun invoke(flights: List<Flight>): List<Flight> =
        flights.sortedWith(compareBy(
            { it.scheduledDateTime },
            { it.relevantAirport.sortKey },
        ))

    /**
     * Flights at the same time are listed by the city of the airport at the other end.
     */
    private val Airport.sortKey: String get() = city
}
