/*
 * Holds one parking booking as an immutable, Serializable value combining product, entry and exit
 * times, customer and optional payment details, location, ancillaries and type. Java serialization
 * needs every nested type to be Serializable too. paymentDetails and token default to null.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable
import java.time.ZonedDateTime

data class Booking(
    val id: Int,
    val status: BookingStatus,
    val reference: String,
    val productName: String,
    val productId: Int,
    val entryDateTime: ZonedDateTime,
    val exitDateTime: ZonedDateTime,
    val personalDetails: PersonalDetails,
    val paymentDetails: PaymentDetails? = null,
    val location: Coordinates?,
    val ancillaries: List<BookingAncillary>,
    val type: BookingType,
    val token: String? = null,
    val daysInTotal: Int,
    val googleWalletUrl: String?,
) : Serializable
