/*
 * Holds the reference number and email returned by a personal-details change.
 */
package app.booking.flow

data class ModifyBookingPersonalDetailsResult(
    val referenceNumber: String,
    val email: String,
)
