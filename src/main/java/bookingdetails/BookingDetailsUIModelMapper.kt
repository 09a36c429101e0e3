/*
 * Turns a Booking and the Wallet availability flag into the screen's model. Dates are formatted,
 * the title text comes from BookingTextProvider, and the rest is copied or wrapped.
 */
package bookingdetails

import app.booking.detail.BookingDetailUIModel
import booking.ui.BookingTextProvider
import com.jalsanix.presentation.date.DateFormatter
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.dalrator.parking.booking.model.PaymentDetailsUIModel
import com.selnolin.dalrator.parking.booking.model.UserUIModel
import com.selnolin.parking.booking.model.Booking

/**
 * Builds what the booking details screen shows of a booking. The wallet button shows, as on the
 * confirmation, only for a booking with a wallet URL while Wallet is available.
 */
class BookingDetailsUIModelMapper(
    private val dateFormatter: DateFormatter,
    private val textProvider: BookingTextProvider,
) {
    /**
     * Both dates use DATETIME_FULL. A booking without payment details gets null paymentDetails.
     * The wallet flag needs both conditions: a URL of "" or "  " hides the button even when Wallet
     * is available, and a present URL still hides it when Wallet is not.
     */
    fun map(booking: Booking, isWalletAvailable: Boolean) = BookingDetailUIModel(
        status = booking.status,
        reference = booking.reference,
        bookingTitle = textProvider.describeProduct(booking.productName, booking.daysInTotal),
        entryDateTime = dateFormatter.formatTemporal(booking.entryDateTime, CLTDatePattern.DATETIME_FULL),
        exitDateTime = dateFormatter.formatTemporal(booking.exitDateTime, CLTDatePattern.DATETIME_FULL),
        customer = UserUIModel(booking.personalDetails),
        travelPurpose = booking.personalDetails.travelPurpose,
        paymentDetails = booking.paymentDetails?.let(::PaymentDetailsUIModel),
        location = booking.location,
        showGoogleWallet = !booking.googleWalletUrl.isNullOrBlank() && isWalletAvailable,
    )
}
