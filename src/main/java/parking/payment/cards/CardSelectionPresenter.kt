/*
 * Declares the lifecycle and user event entry points for a card selection screen presenter.
 */
package parking.payment.cards

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

interface CardSelectionPresenter {
    fun onDestroy()
    fun onViewLoaded()
    fun onAddCardClick()
    fun onDeleteCardClick(card: CreditCardUIModel)
    fun onSelectionChanged(selected: Boolean)
    fun onBackClick()
}
