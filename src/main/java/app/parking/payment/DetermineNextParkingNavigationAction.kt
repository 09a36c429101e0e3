package app.parking.payment

import Lf.t_2
import Lf.x_2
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

    fun observeCardsState(): t_2<PaymentSelectionState> =
        observeOngoingBooking.observeOngoingBooking()
            .r()
            .k(::loadCardsForBooking)

    /**
     * The booking emitted by the observer decides whether saved cards are requested at all.
     */
    private fun loadCardsForBooking(ongoingBooking: OngoingBooking): x_2<PaymentSelectionState> =
        if (ongoingBooking.hasOriginalBooking()) {
            retrieveCreditCards.execute().s(listOf()).r(::toCardsState)
        } else {
            // Without an original booking no card request is made and Dismissed is emitted.
            t_2.q(PaymentSelectionState.Dismissed)
        }

    /**
     * No saved cards maps to Initial, not to an empty selection list; otherwise each card gets its
     * own UI model.
     */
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
