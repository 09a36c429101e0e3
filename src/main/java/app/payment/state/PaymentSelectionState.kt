/*
 * States of the credit-card selection flow: initial, showing a list of card models to pick from,
 * or dismissed.
 */
package app.payment.state

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

sealed class PaymentSelectionState {
    data class SelectCreditCard(val cards: List<CreditCardUIModel>) : PaymentSelectionState()
    object Dismissed : PaymentSelectionState()
    object Initial : PaymentSelectionState()
}
