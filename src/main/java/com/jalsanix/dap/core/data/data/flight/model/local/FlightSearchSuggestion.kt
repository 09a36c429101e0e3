/*
 * Holds one search suggestion made of a flight number and an airline IATA code, either of which
 * may be null, plus a flag kept private. Equality, hashing and the string form all cover the three
 * fields, so two suggestions that differ only in the flag are distinct.
 */
package com.jalsanix.dap.core.data.data.flight.model.local

import androidx.annotation.Keep

class FlightSearchSuggestion {
    @Keep
    val flightNumber: String?

    @Keep
    val airlineIata: String?

    @Keep
    private val isPrimaryFlightNumber: Boolean

    constructor(
        flightNumber: String?,
        airlineIata: String?,
        isPrimaryFlightNumber: Boolean
    ) {
        this.flightNumber = flightNumber
        this.airlineIata = airlineIata
        this.isPrimaryFlightNumber = isPrimaryFlightNumber
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSearchSuggestion) return false
        if (flightNumber != other.flightNumber) return false
        if (airlineIata != other.airlineIata) return false
        return (isPrimaryFlightNumber == other.isPrimaryFlightNumber)
    }

    override fun hashCode(): Int {
        // With both codes null the first two steps leave 0 and the flag adds Boolean.hashCode, so
        // a false flag yields 1237.
        var result = flightNumber?.hashCode() ?: 0
        result = 31 * result + (airlineIata?.hashCode() ?: 0)
        result = 31 * result + isPrimaryFlightNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightSearchSuggestion(flightNumber=" + flightNumber +
                ", airlineIata=" + airlineIata +
                ", isPrimaryFlightNumber=" + isPrimaryFlightNumber +
                ")"
    }
}
