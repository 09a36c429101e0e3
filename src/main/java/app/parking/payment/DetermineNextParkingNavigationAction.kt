/*
 * Picks the next payment-selection state. It takes the first emitted ongoing booking and loads
 * saved cards only when that booking has an original booking; otherwise the result is Dismissed.
 * With no saved cards the state is Initial. Otherwise each tokenized card becomes a
 * CreditCardUIModel, and every model gets the same two formatters.
 */
package app.parking.payment

import io.reactivex.Single
import app.booking.flow.OngoingBooking
import app.parking.booking.GetSavedCardsUseCase
import app.payment.state.PaymentSelectionState
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.payment.model.CreditCard
import com.jalsanix.presentation.date.DateFormatter
import parking.booking.ObserveOngoingBookingUseCase
import parking.payment.callbacks.CardDisplayFormatter

class DetermineNextParkingNavigationAction(
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val retrieveCreditCards: GetSavedCardsUseCase,
    private val textProvider: CardDisplayFormatter,
    private val dateFormatter: DateFormatter
) {

    operator fun invoke(): Single<PaymentSelectionState> =
        observeOngoingBooking.observeOngoingBooking()
            .firstOrError()
            .flatMap(::loadCardsForBooking)

    private fun loadCardsForBooking(ongoingBooking: OngoingBooking): Single<PaymentSelectionState> =
        if (ongoingBooking.hasOriginalBooking) {
            // If the card source completes without emitting, first falls back to an empty list,
            // which toCardsState turns into Initial.
            retrieveCreditCards.execute().first(listOf()).map(::toCardsState)
        } else {
            Single.just(PaymentSelectionState.Dismissed)
        }

    private fun toCardsState(cards: List<CreditCard.Tokenized>): PaymentSelectionState =
        if (cards.isEmpty()) {
            PaymentSelectionState.Initial
        } else {
            PaymentSelectionState.SelectCreditCard(cards.map { card ->
                CreditCardUIModel(
                    card,
                    textProvider,
                    dateFormatter
                )
            })
        }
}
