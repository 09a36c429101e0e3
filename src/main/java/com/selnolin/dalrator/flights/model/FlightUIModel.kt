/*
 * Holds one flight ready for display. Domain airports, airline and code shares sit next to
 * formatted strings and nested UI models.
 */
package com.selnolin.dalrator.flights.model

import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.flight.entity.CodeShare
import java.io.Serializable

/**
 * Because this class is Serializable, every property type, including Airport, Airline and
 * CodeShare, must also be serializable, or Java serialization fails.
 */
data class FlightUIModel(
    val id: String,
    val flightNumber: String,
    val status: CLTStatus,
    val isArrival: Boolean,
    val origin: Airport,
    val destination: Airport,
    val gate: FlightAirportLocationUIModel,
    val terminal: FlightAirportLocationUIModel,
    val codeShares: List<CodeShare>,
    val airline: Airline,
    val date: String,
    val baggageClaim: FlightAirportLocationUIModel,
    val times: FlightTimesUIModel,
) : Serializable
