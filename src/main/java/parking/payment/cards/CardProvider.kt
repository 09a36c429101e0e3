/*
 * Supplies the credit card list that the selection presenter shows.
 */
package parking.payment.cards

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

interface CardProvider {
    val cards: List<CreditCardUIModel>
}
