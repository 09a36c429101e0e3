/*
 * Pays for the ongoing booking and returns the created booking together with the original booking
 * it replaces, if any. payForBooking reads the ongoing booking, charges the card, refetches the
 * new booking, then completes the booking flow. Each step passes its MakeBookingResult to the
 * next.
 */
package parking.booking

import io.reactivex.Single
import app.booking.flow.BookingReference
import app.booking.flow.MakeBookingResult
import app.booking.flow.OngoingBooking
import com.selnolin.parking.payment.model.CreditCard
import app.parking.booking.CreditCardRepository

class PayForBookingUseCase(
    private val bookingRepository: ParkingBookingRepository,
    private val paymentRepository: CreditCardRepository
) {

    private fun chargeCard(
        paymentMethod: CreditCard,
        ongoingBooking: OngoingBooking,
        saveCard: Boolean
    ): Single<MakeBookingResult> {
        return paymentRepository
            .confirmBooking(paymentMethod, ongoingBooking, saveCard)
            .map { booking ->
                MakeBookingResult(
                    createdBooking = booking,
                    originalBooking = ongoingBooking.originalBooking
                )
            }
    }

    private fun confirmBooking(input: MakeBookingResult): Single<MakeBookingResult> {
        val bookingReference = BookingReference.fromBooking(input.createdBooking)

        // A failed refetch falls back to the booking the charge returned, so payment still
        // succeeds once the card has been charged.
        return bookingRepository
            .fetchBooking(bookingReference, input.createdBooking.type)
            .map { booking -> input.copy(createdBooking = booking) }
            .onErrorReturnItem(input)
    }

    private fun finalizeBooking(result: MakeBookingResult): Single<MakeBookingResult> {
        // A failure to complete the flow is ignored and the result is still emitted.
        return bookingRepository
            .completeBooking()
            .onErrorComplete()
            .toSingleDefault(result)
    }

    fun payForBooking(
        card: CreditCard,
        save: Boolean
    ): Single<MakeBookingResult> {
        // An empty ongoing booking makes flatMapSingle fail with NoSuchElementException, so no
        // card is charged.
        return bookingRepository
            .getOngoingBooking()
            .flatMapSingle { chargeCard(card, it, save) }
            .flatMap(this::confirmBooking)
            .flatMap(this::finalizeBooking)
    }

}
