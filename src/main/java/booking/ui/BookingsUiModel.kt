/*
 * Pairs the past and upcoming booking rows as immutable lists for display.
 */
package booking.ui

import kotlinx.collections.immutable.ImmutableList

data class BookingsUIModel(val historyBookings: ImmutableList<BookingUIModel>, val upcomingBookings: ImmutableList<BookingUIModel>)
