/*
 * Maps a domain BookingReference to a storable reference number and email pair and back, copying
 * each field unchanged.
 */
package app.booking.reference

import app.booking.flow.BookingReference

data class BookingReferenceEntity(
    val referenceNumber: String,
    val email: String
) {
    /**
     * Creates a database storable entity from the domain [BookingReference].
     */
    constructor(reference: BookingReference) : this(
        referenceNumber = reference.reference,
        email = reference.email
    )

    /**
     * Inverse of the secondary constructor, so a round trip keeps both values.
     */
    fun toReference(): BookingReference {
        return BookingReference(reference = referenceNumber, email = email)
    }
}
