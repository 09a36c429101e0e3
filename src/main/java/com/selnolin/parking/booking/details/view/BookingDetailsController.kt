package com.selnolin.parking.booking.details.view

import android.content.Context
import androidx.annotation.StringRes
import app.booking.detail.BookingDetailUIModel
import app.ui.helpers.resolveMessage
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.R
import com.selnolin.parking.booking.model.BookingStatus
import qrcode.QrCodeFormatter
import ui.extensions.getTextRes

/**
 * Rebuilds every row from one BookingDetailUIModel on each setData; the order of add calls is the
 * on-screen order.
 */
internal class BookingDetailsController(
    private val qrCodeFormatter: QrCodeFormatter,
    private val context: Context,
) : TypedEpoxyController<BookingDetailUIModel>() {

    /**
     * Callbacks are read when clicked, not when built, so they may be assigned after setData and
     * are ignored while null.
     */
    var onCancelBooking: (() -> Unit)? = null
    var onOpenMaps: (() -> Unit)? = null
    var onEditBookingDetails: (() -> Unit)? = null
    var onEditPersonalDetails: (() -> Unit)? = null
    var onAddToGoogleWallet: (() -> Unit)? = null

    /**
     * Booking details come first, then personal details, with the cancel button always last.
     */
    override fun buildModels(data: BookingDetailUIModel) {
        buildBookingDetailsSection(data)
        buildPersonalDetailsSection(data)
        add(
            CancelButtonModel_()
                .id(ID_CANCEL_BUTTON)
                .onClick { onCancelBooking?.invoke() }
        )
    }

    /**
     * The label resource doubles as the Epoxy id, so each label may appear only once per build or
     * the ids collide.
     */
    private fun buildBookingDetailsRow(
        @StringRes label: Int,
        value: String,
        status: BookingStatus? = null,
    ) {
        add(
            BookingDetailsRowModel_()
                .id(label)
                .labelRes(label)
                .value(value)
                .status(status)
        )
    }

    private fun buildBookingDetailsSection(booking: BookingDetailUIModel) {
        add(
            SectionHeaderModel_()
                .id(ID_HEADER_BOOKING_DETAILS)
                .labelRes(R.string.booking_details_header)
                .iconContentDescriptionRes(R.string.edit_booking_details)
                .isContinuousSeparator(false)
                .onClick { onEditBookingDetails?.invoke() }
        )

        // The status badge appears only on the reference row; the other rows pass a null status,
        // which hides it.
        buildBookingDetailsRow(R.string.booking_details_row_reference, booking.reference, status = booking.status)

        // The QR row is added only when the formatter returns a bitmap; otherwise it is left out
        // with no placeholder.
        val qrCodeBitmap = qrCodeFormatter.format(booking.reference)
        if (qrCodeBitmap != null) {
            add(
                QrCodeRowModel_()
                    .id(booking.reference)
                    .qrCodeBitmap(qrCodeBitmap)
                    .showGoogleWallet(booking.showGoogleWallet)
                    .onAddToGoogleWallet { onAddToGoogleWallet?.invoke() }
            )
        }

        add(
            ProductRowModel_()
                .id(ID_PRODUCT_ROW)
                .productName(context.resolveMessage(booking.bookingTitle))
                .hasLocation(booking.location != null)
                .onClick { onOpenMaps?.invoke() }
        )

        buildBookingDetailsRow(R.string.booking_details_row_aeroline, booking.entryDateTime)
        buildBookingDetailsRow(R.string.booking_details_row_flight_number, booking.exitDateTime)
        // Skipped when either the vehicle or its plate is null.
        booking.customer.vehicle?.licensePlate?.let {
            buildBookingDetailsRow(R.string.booking_details_row_seat_number, it)
        }
        // Skipped when payment details or the amount is null; the same paymentDetails also drives
        // the payment row below.
        booking.paymentDetails?.amount?.let {
            buildBookingDetailsRow(R.string.paid_with_wallet, it.value)
        }
    }

    private fun buildPersonalDetailsRow(
        @StringRes label: Int,
        value: String,
    ) {
        add(
            PersonalDetailsRowModel_()
                .id(label)
                .labelRes(label)
                .value(value)
        )
    }

    /**
     * Unlike the booking header, this header's separator runs full width.
     */
    private fun buildPersonalDetailsSection(booking: BookingDetailUIModel) {
        add(
            SectionHeaderModel_()
                .id(ID_HEADER_PERSONAL_DETAILS)
                .labelRes(R.string.personal_details_header)
                .iconContentDescriptionRes(R.string.edit_personal_details)
                .isContinuousSeparator(true)
                .onClick { onEditPersonalDetails?.invoke() }
        )

        with(booking.customer) {
            buildPersonalDetailsRow(R.string.label_first_name, firstName)
            buildPersonalDetailsRow(R.string.label_last_name, lastName)
            buildPersonalDetailsRow(R.string.label_email, email)
        }
        // All five address rows appear together or not at all, depending on userDetails.
        booking.customer.userDetails?.let {
            buildPersonalDetailsRow(R.string.label_phone_number, it.phoneNumber)
            buildPersonalDetailsRow(R.string.label_address, it.address)
            buildPersonalDetailsRow(R.string.label_city, it.city)
            // A missing state still yields a row, with an empty value.
            buildPersonalDetailsRow(R.string.label_country, it.state?.longName.orEmpty())
            buildPersonalDetailsRow(R.string.label_postal_code, it.postalCode)
        }
        booking.travelPurpose?.let {
            // Uses a resource value instead of a string, so it is built here rather than through
            // buildPersonalDetailsRow.
            add(
                PersonalDetailsRowModel_()
                    .id(R.string.travel_purpose_text)
                    .labelRes(R.string.travel_purpose_text)
                    .valueRes(it.getTextRes())
            )
        }

        booking.paymentDetails?.let { paymentDetailsUIModel ->
            add(
                PaymentDetailsRowModel_()
                    .id(ID_PAYMENT_ROW)
                    .paymentDetails(paymentDetailsUIModel)
            )
        }
    }

    /**
     * Fixed ids for rows that appear at most once and have no label to key on.
     */
    companion object {
        private const val ID_HEADER_BOOKING_DETAILS = "ID_HEADER_BOOKING_DETAILS"
        private const val ID_HEADER_PERSONAL_DETAILS = "ID_HEADER_PERSONAL_DETAILS"
        private const val ID_PRODUCT_ROW = "ID_PRODUCT_ROW"
        private const val ID_PAYMENT_ROW = "ID_PAYMENT_ROW"
        private const val ID_CANCEL_BUTTON = "ID_CANCEL_BUTTON"
    }
}
