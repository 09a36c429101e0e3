/*
 * Turns one booking UI model into an Epoxy list made of a booking-details section, a
 * personal-details section and a cancel button, in that order. Each buildModels call rebuilds the
 * whole list from the data passed in and skips rows whose optional data is absent. Taps inside
 * rows come back through the public callback properties, which the caller sets. The QR formatter
 * renders the booking reference on every build.
 */
package com.selnolin.parking.booking.details.view

import android.content.Context
import androidx.annotation.StringRes
import app.booking.detail.BookingDetailUIModel
import app.ui.helpers.resolveMessage
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.R
import com.selnolin.parking.booking.model.BookingStatus
import app.qr.QrCodeRenderer as QrCodeFormatter
import ui.extensions.textRes

class BookingDetailsController(
    private val qrCodeFormatter: QrCodeFormatter,
    private val context: Context,
) : TypedEpoxyController<BookingDetailUIModel>() {

    /**
     * The click lambdas below read these properties when tapped, not when the models are built, so
     * a callback set or changed after setData still takes effect without a rebuild.
     */
    var onCancelBooking: (() -> Unit)? = null
    var onOpenMaps: (() -> Unit)? = null
    var onEditBookingDetails: (() -> Unit)? = null
    var onEditPersonalDetails: (() -> Unit)? = null
    var onAddToGoogleWallet: (() -> Unit)? = null

    /**
     * Epoxy expects model ids to be unique within one build, and rows here use their label string
     * resource as id, so each label can appear only once per build.
     */
    override fun buildModels(data: BookingDetailUIModel) {
        buildBookingDetailsSection(data)
        buildPersonalDetailsSection(data)
        add(
            CancelButtonModel()
                .setOnClick { onCancelBooking?.invoke() }
                .id(ID_CANCEL_BUTTON)
        )
    }

    /**
     * Status defaults to null, which hides the status badge in BookingDetailsRowView; only the
     * reference row passes a status.
     */
    private fun buildBookingDetailsRow(
        @StringRes label: Int,
        value: String,
        status: BookingStatus? = null,
    ) {
        add(
            BookingDetailsRowModel()
                .setTextRes(label)
                .key(value)
                .setStatus(status)
                .id(label)
        )
    }

    private fun buildBookingDetailsSection(booking: BookingDetailUIModel) {
        add(
            SectionHeaderModel()
                .setLabelRes(R.string.booking_details_header)
                .setIconContentDescriptionRes(R.string.edit_booking_details)
                .setIsContinuousSeparator(false)
                .setOnClick { onEditBookingDetails?.invoke() }
                .id(ID_HEADER_BOOKING_DETAILS)
        )

        buildBookingDetailsRow(R.string.booking_details_row_reference, booking.reference, status = booking.status)

        // When render returns null, the QR row is left out, and its wallet button goes with it.
        val qrCodeBitmap = qrCodeFormatter.render(booking.reference)
        if (qrCodeBitmap != null) {
            add(
                QrCodeRowModel()
                    .setReference(qrCodeBitmap)
                    .setGoogleWalletVisible(booking.showGoogleWallet)
                    .setOnGoogleWalletClick { onAddToGoogleWallet?.invoke() }
                    .id(booking.reference)
            )
        }

        // The maps link inside this row is shown only when the booking has a location, so
        // onOpenMaps can fire only in that case.
        add(
            ProductRowModel()
                .setProductName(context.resolveMessage(booking.bookingTitle))
                .setHasLocation(booking.location != null)
                .setOnClick { onOpenMaps?.invoke() }
                .id(ID_PRODUCT_ROW)
        )

        buildBookingDetailsRow(R.string.booking_details_row_aeroline, booking.entryDateTime)
        buildBookingDetailsRow(R.string.booking_details_row_flight_number, booking.exitDateTime)
        // Each optional row is added only when every value in its null-safe chain is present.
        booking.customer.vehicle?.licencePlate?.let {
            buildBookingDetailsRow(R.string.booking_details_row_seat_number, it)
        }
        booking.paymentDetails?.total?.let {
            buildBookingDetailsRow(R.string.paid_with_wallet, it.value)
        }
    }

    private fun buildPersonalDetailsRow(
        @StringRes label: Int,
        value: String,
    ) {
        add(
            PersonalDetailsRowModel()
                .setLabelRes(label)
                .setValue(value)
                .id(label)
        )
    }

    private fun buildPersonalDetailsSection(booking: BookingDetailUIModel) {
        add(
            SectionHeaderModel()
                .setLabelRes(R.string.personal_details_header)
                .setIconContentDescriptionRes(R.string.edit_personal_details)
                .setIsContinuousSeparator(true)
                .setOnClick { onEditPersonalDetails?.invoke() }
                .id(ID_HEADER_PERSONAL_DETAILS)
        )

        // First name, last name and email are always added; the address rows below are added only
        // when customer.details is non-null.
        with(booking.customer) {
            buildPersonalDetailsRow(R.string.label_first_name, firstName)
            buildPersonalDetailsRow(R.string.label_last_name, lastName)
            buildPersonalDetailsRow(R.string.label_email, email)
        }
        booking.customer.details?.let {
            buildPersonalDetailsRow(R.string.label_phone_number, it.phoneNumber)
            buildPersonalDetailsRow(R.string.label_address, it.address)
            buildPersonalDetailsRow(R.string.label_city, it.city)
            // A missing state gives an empty string, so the row still appears with a blank value.
            buildPersonalDetailsRow(R.string.label_country, it.usState?.longName.orEmpty())
            buildPersonalDetailsRow(R.string.label_postal_code, it.zipCode)
        }
        booking.travelPurpose?.let {
            // The value is a string resource rather than a literal string, and the label resource
            // again serves as the id.
            add(
                PersonalDetailsRowModel()
                    .setLabelRes(R.string.travel_purpose_text)
                    .setValueRes(it.textRes)
                    .id(R.string.travel_purpose_text)
            )
        }

        booking.paymentDetails?.let { paymentDetailsUIModel ->
            add(
                PaymentDetailsRowModel()
                    .setPaymentDetails(paymentDetailsUIModel)
                    .id(ID_PAYMENT_ROW)
            )
        }
    }

    companion object {
        private const val ID_HEADER_BOOKING_DETAILS = "ID_HEADER_BOOKING_DETAILS"
        private const val ID_HEADER_PERSONAL_DETAILS = "ID_HEADER_PERSONAL_DETAILS"
        private const val ID_PRODUCT_ROW = "ID_PRODUCT_ROW"
        private const val ID_PAYMENT_ROW = "ID_PAYMENT_ROW"
        private const val ID_CANCEL_BUTTON = "ID_CANCEL_BUTTON"
    }
}
