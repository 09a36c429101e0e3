/*
 * Groups the values for showing one booking: its status, reference, location title, entry and exit
 * times as ready-made strings, the customer, and optional travel purpose, payment details and
 * coordinates.
 */
package app.booking.detail

import text.ParkingLocation
import com.selnolin.dalrator.parking.booking.model.PaymentDetailsUIModel
import com.selnolin.dalrator.parking.booking.model.UserUIModel
import com.selnolin.parking.booking.model.BookingStatus
import com.selnolin.parking.booking.model.Coordinates
import com.selnolin.user.model.TravelPurpose

/**
 * The three nullable fields may be absent, and showGoogleWallet is a flag set by whoever builds
 * the model.
 */
data class BookingDetailUIModel(
    val status: BookingStatus,
    val reference: String,
    val bookingTitle: ParkingLocation,
    val entryDateTime: String,
    val exitDateTime: String,
    val customer: UserUIModel,
    val travelPurpose: TravelPurpose?,
    val paymentDetails: PaymentDetailsUIModel?,
    val location: Coordinates?,
    val showGoogleWallet: Boolean,
)
