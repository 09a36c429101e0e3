/*
 * Turns the fragment's navigation bundle into FlightDetailsArgs and passes the flight model
 * through unchanged.
 */
package com.selnolin.flights.flightdetails

import app.dashboard.FlightDetailsArgs

interface FlightDetailsArgsLoader {
    companion object {
        fun toFlightDetailsArgs(fragment: FlightDetailsFragment): FlightDetailsArgs {
            val navArgs = FlightDetailsFragmentArgs.fromBundle(fragment.requireArguments())
            // A blank id, such as the default empty string, becomes null.
            val flightNumber = navArgs.flightId.takeIf { it.isNotBlank() }

            return FlightDetailsArgs(
                flight = navArgs.flight,
                flightId = flightNumber,
            )
        }
    }
}
