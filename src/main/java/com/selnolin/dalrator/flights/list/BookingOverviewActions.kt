/*
 * OpenFlightDetails carries the tapped flight's UI model; OpenDatePicker needs no data and is a
 * single data object.
 */
package com.selnolin.dalrator.flights.list

import com.selnolin.dalrator.flights.model.FlightUIModel

/**
 * Where the flight list sends the user.
 */
sealed interface BookingOverviewActions {
    data class OpenFlightDetails(val flight: FlightUIModel) : BookingOverviewActions

    data object OpenDatePicker : BookingOverviewActions
}
