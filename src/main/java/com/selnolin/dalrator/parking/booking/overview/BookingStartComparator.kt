/*
 * Orders bookings by entry date-time ascending, so earlier arrivals sort first.
 */
package com.selnolin.dalrator.parking.booking.overview

import com.selnolin.parking.booking.model.Booking
import java.util.Comparator

class BookingStartComparator : Comparator<Booking> {

    override fun compare(o1: Booking, o2: Booking) = compareValues(o1.entryDateTime, o2.entryDateTime)
}
