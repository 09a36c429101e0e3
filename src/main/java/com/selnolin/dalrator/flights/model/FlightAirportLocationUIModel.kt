/*
 * Pairs the shown text for a gate, terminal or baggage claim with its accessibility description.
 */
package com.selnolin.dalrator.flights.model

import java.io.Serializable

data class FlightAirportLocationUIModel(
    val text: String,
    val contentDescription: String,
): Serializable
