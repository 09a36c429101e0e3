/*
 * Turns a domain Booking into a BookingUIModel and keeps the original booking next to the display
 * fields built from it.
 */
package booking.ui

import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.parking.booking.model.Booking
import com.jalsanix.presentation.date.DateFormatter
import text.ParkingLocation

class BookingUIModelMapper(
    private val dateFormatter: DateFormatter,
    private val textProvider: BookingTextProvider
) {

    /**
     * The reference and both timestamps become plain text, with the times in the full date-time
     * pattern. The product title comes from the text provider, which also gets the day total.
     */
    fun toUiModel(booking: Booking) = BookingUIModel(
            booking = booking,
            id = booking.id,
            status = booking.status,
            reference = ParkingLocation.PlainText(booking.reference),
            productTitle = textProvider.describeProduct(booking.productName, booking.daysInTotal),
            entryDateTime = ParkingLocation.PlainText(dateFormatter.formatTemporal(booking.entryDateTime, CLTDatePattern.DATETIME_FULL)),
            exitDateTime = ParkingLocation.PlainText(dateFormatter.formatTemporal(booking.exitDateTime, CLTDatePattern.DATETIME_FULL))
    )
}
