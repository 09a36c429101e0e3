/*
 * Holds the display values for a confirmed booking's screen.
 */
package app.confirmation

import text.ParkingLocation

data class BookingConfirmationUIModel(
    val referenceNumber: String,
    val parkingLocation: ParkingLocation,
    val entryDateTime: String,
    val exitDateTime: String,
    val showGoogleWallet: Boolean
)
