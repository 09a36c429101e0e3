/*
 * Navigation event whose single variant carries the URL to open.
 */
package com.selnolin.dalrator.parking.booking.confirmation

sealed class BookingConfirmationEvent {

    data class OpenUrl(val url: String) : BookingConfirmationEvent()
}
