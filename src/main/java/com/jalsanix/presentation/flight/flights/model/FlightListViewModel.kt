/*
 * Declares no state, only a nested two-value enum, ARRIVAL or DEPARTURE.
 */
package com.jalsanix.presentation.flight.flights.model

class FlightListViewModel {
    enum class Focus {
        ARRIVAL, DEPARTURE
    }
}
