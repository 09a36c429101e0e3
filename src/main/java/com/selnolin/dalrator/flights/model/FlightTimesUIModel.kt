/*
 * Original and current times as display strings, each with its own AM/PM part, plus a hasChanged
 * flag.
 */
package com.selnolin.dalrator.flights.model

import java.io.Serializable

data class FlightTimesUIModel(
    val hasChanged: Boolean,
    val originalTime: String,
    val originalTimeAmPm: String,
    val currentTime: String,
    val currentTimeAmPm: String,
) : Serializable
