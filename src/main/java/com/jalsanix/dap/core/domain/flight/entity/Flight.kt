/*
 * Holds one flight as an immutable value: schedule and best-known times, gate and baggage details,
 * the airports involved, and a status enum. The data class supplies equals, hashCode, toString and
 * copy from the constructor properties only. relevantAirport is set in the class body, so those
 * methods leave it out, and it is worked out again for every copy.
 */
package com.jalsanix.dap.core.domain.flight.entity

import flight.model.CheckIn
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import java.time.ZonedDateTime

/**
 * Nullable fields stand for values that may be absent. List fields are never null, so an absent
 * value there is an empty list.
 */
data class Flight(
    val id: String,
    val flightNumber: String,
    val terminal: String?,
    val gate: String?,
    val previousGate: String?,
    val parkingStand: String?,
    val scheduledDateTime: ZonedDateTime,
    val bestKnownDateTime: ZonedDateTime?,
    val status: Status,
    val originalStatus: String?,
    val isArrival: Boolean,
    val airline: Airline,
    val beltDateTime: ZonedDateTime?,
    val codeShares: List<CodeShare>,
    val viaAirports: List<Airport>,
    val baggageHall: String?,
    val baggageBelt: List<String>,
    val previousBaggageBelt: List<String>,
    val transferPoints: List<String>,
    val checkIns: List<CheckIn>,
    val isDelayed: Boolean,
    val isDeleted: Boolean,
    val isVisible: Boolean,
    val baseAirport: Airport,
    val departureAirport: Airport,
    val arrivalAirport: Airport,
    val divertedAirport: Airport?,
    val operatingAirlineSuffix: String?,
) {

    // The airport at the other end: arrival airport for departures, departure airport for arrivals
    val relevantAirport: Airport = if (!isArrival) arrivalAirport else departureAirport

    /**
     * The order of the constants sets their ordinals and their compareTo order. Reordering them
     * changes any sort or stored value that relies on ordinals.
     */
    enum class Status {
        /**
         * UNKNOWN is declared first, so its ordinal is 0.
         */
        UNKNOWN,
        DEPARTED,
        CANCELLED,
        BOARDING,
        LANDED,
        DIVERTED,
        SCHEDULED,
        GATE_CLOSED,
        IN_APPROACH,
        BAG_CLAIM_STARTED,
        FINISHED,
    }
}
