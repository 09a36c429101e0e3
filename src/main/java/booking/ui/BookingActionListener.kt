/*
 * Callbacks that a booking screen sends back: booking and link taps, and requests to show history,
 * go back, refresh or scan.
 */
package booking.ui

import com.selnolin.parking.booking.model.Booking
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

interface BookingActionListener {
    fun onBookingClicked(booking: Booking)
    fun onContentLinkClicked(genericContentLink: GenericContentLink)
    fun onShowHistory()
    fun onBackPressed()
    fun onRefresh()
    fun onScanClicked()
}
