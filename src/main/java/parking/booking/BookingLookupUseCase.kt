/*
 * Looks up a parking booking by reference once its email passes validation. The fetched booking is
 * discarded, so the caller sees only success or the error.
 */
package parking.booking

import io.reactivex.Completable
import app.booking.flow.BookingReference
import com.selnolin.parking.booking.model.BookingType
import validation.EmailValidator

class BookingLookupUseCase(
    private val repository: ParkingBookingRepository,
    private val validateEmailAddress: EmailValidator
) {

    private fun lookupBooking(
        bookingReference: BookingReference,
        bookingType: BookingType,
    ): Completable {
        val result = validateEmailAddress.validate(bookingReference.email)
        // An invalid email ends in the validator's error without calling the repository.
        return if (result.valid) {
            repository
                .fetchBooking(bookingReference, bookingType)
                .ignoreElement()
        } else {
            Completable.error(result.error!!)
        }
    }

    /**
     * defer runs the validation on each subscription rather than when this method is called, so a
     * thrown error also arrives as an error of the Completable.
     */
    fun fetchBooking(
        reference: BookingReference,
        bookingType: BookingType
    ): Completable =
        Completable.defer { lookupBooking(reference, bookingType) }

}
