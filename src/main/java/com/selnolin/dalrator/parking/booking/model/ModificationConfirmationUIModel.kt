/*
 * Models the three outcomes a booking change can confirm: a replaced booking, a cancelled booking,
 * or edited personal details. Each outcome supplies the reference number and email that the sealed
 * parent requires.
 */
package com.selnolin.dalrator.parking.booking.model

import app.booking.flow.ModifyBookingPersonalDetailsResult
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

/**
 * Because the class is sealed, a when over it can cover these three subtypes without an else
 * branch.
 */
sealed class ModificationConfirmationUIModel : Serializable {
    abstract val referenceNumber: String
    abstract val email: String

    data class BookingModification(
        val originalBooking: PaymentDetailsUIModel?,
        val createdBooking: PaymentDetailsUIModel?,
        override val referenceNumber: String,
        override val email: String
    ) : ModificationConfirmationUIModel() {

        /**
         * Reference and email come from the created booking, not the original. Either payment side
         * is null when that booking has no payment details.
         */
        constructor(originalBooking: Booking, createdBooking: Booking) : this(
            originalBooking = originalBooking.paymentDetails?.let(::PaymentDetailsUIModel),
            createdBooking = createdBooking.paymentDetails?.let(::PaymentDetailsUIModel),
            referenceNumber = createdBooking.reference,
            email = createdBooking.personalDetails.email
        )
    }

    data class CancellationBookingModification(
        val canceledBooking: PaymentDetailsUIModel?,
        override val referenceNumber: String,
        override val email: String
    ) : ModificationConfirmationUIModel() {

        constructor(cancelledBooking: Booking) : this(
            canceledBooking = cancelledBooking.paymentDetails?.let(::PaymentDetailsUIModel),
            referenceNumber = cancelledBooking.reference,
            email = cancelledBooking.personalDetails.email
        )
    }

    data class PersonalDetailsModification(
        override val referenceNumber: String,
        override val email: String,
    ) : ModificationConfirmationUIModel() {

        /**
         * Copies reference and email straight from the result and keeps no payment information.
         */
        constructor(result: ModifyBookingPersonalDetailsResult) : this(
            referenceNumber = result.referenceNumber,
            email = result.email
        )
    }
}
