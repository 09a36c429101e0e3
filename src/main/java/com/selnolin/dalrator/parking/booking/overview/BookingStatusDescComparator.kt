/*
 * Orders bookings by exit date-time descending; the swapped arguments put the latest exit first.
 */
package com.selnolin.dalrator.parking.booking.overview

import com.selnolin.parking.booking.model.Booking
import java.util.Comparator

class BookingStatusDescComparator : Comparator<Booking> {

    override fun compare(o1: Booking, o2: Booking) = compareValues(o2.exitDateTime, o1.exitDateTime)
}
