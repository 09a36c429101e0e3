/*
 * Declares what the card selection screen can show: cards, loading state, enabled actions and
 * delete outcomes.
 */
package parking.payment.cards

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

interface CardSelectionView {
    fun showCards(cards: List<CreditCardUIModel>)
    fun showError()
    fun hideLoading()
    fun setActionsEnabled(enable: Boolean)
    fun showDeleteFailure(card: CreditCardUIModel)
    fun showCardDeleted()
}
