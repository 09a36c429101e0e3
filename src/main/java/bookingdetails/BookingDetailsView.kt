/*
 * Each call changes what the screen shows. showLoading and hideLoading are separate calls, so
 * whoever shows the loading state must also hide it.
 */
package bookingdetails

import app.booking.detail.BookingDetailUIModel

/**
 * The booking details screen as its presenter drives it.
 */
interface BookingDetailsView {
    fun showBookingDetails(booking: BookingDetailUIModel)
    fun showLoading()
    fun hideLoading()
    fun showCancelConfirmation()
    fun showBookingNotModifiable()
    fun showBookingAlreadyCancelledError()
    fun showCancelBookingError()
    fun showDirectionsUnavailable()
}
