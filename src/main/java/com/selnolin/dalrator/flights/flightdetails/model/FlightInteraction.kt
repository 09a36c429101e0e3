/*
 * What was done to a flight; NONE means it was neither saved nor removed.
 */
package com.selnolin.dalrator.flights.flightdetails.model

enum class FlightInteraction {
    NONE,
    SAVED,
    REMOVED
}
