/*
 * ActionToBookingDetails carries the chosen Booking. ActionFactory carries nothing and, as a plain
 * object, keeps the default toString.
 */
package com.selnolin.dalrator.parking.booking.overview

import com.selnolin.parking.booking.model.Booking

/**
 * Where the booking overview leads: a booking's details, or a new booking.
 */
sealed class BookingOverviewActions {
    data class ActionToBookingDetails(val booking: Booking) : BookingOverviewActions()

    object ActionFactory : BookingOverviewActions()
}
