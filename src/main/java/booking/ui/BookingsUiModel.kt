package booking.ui

/**
 * History and upcoming bookings are held in two separate lists.
 */
data class BookingsUIModel(val historyBookings: Mh.c_2<BookingUIModel>, val upcomingBookings: Mh.c_2<BookingUIModel>)
