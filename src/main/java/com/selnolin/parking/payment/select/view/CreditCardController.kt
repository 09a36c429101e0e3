/*
 * Builds an Epoxy list of a header, one selectable row per card, and an add-card link from the
 * list passed to setData. Tapping a row rebuilds the list from currentData so that at most the
 * tapped card is selected, and reports that card's new state through onCardSelected.
 * getSelectedCard reads the same currentData afterwards.
 */
package com.selnolin.parking.payment.select.view

import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import res.CreditCardBindingModel
import app.ui.model.SelectableItem

class CreditCardController(
    var onCardSelected: ((SelectableItem<CreditCardUIModel>) -> Unit)? = null,
    var onAddCard: (() -> Unit)? = null,
) : TypedEpoxyController<List<SelectableItem<CreditCardUIModel>>>() {

    companion object {
        const val ID_HEADER = "ID_HEADER"
        const val ID_ADD_CREDIT_CARD_LINK = "ID_ADD_CREDIT_CARD_LINK"
    }

    override fun buildModels(cards: List<SelectableItem<CreditCardUIModel>>) {
        add(
            SelectCreditCardHeaderViewModel().apply {
                id(ID_HEADER)
            }
        )

        cards.forEach { item ->
            add(
                CreditCardBindingModel()
                    .apply {
                        // Rows are keyed by uniqueId, so Epoxy can match them across rebuilds.
                        setId(item.data.uniqueId)
                        setItem(item)
                        setOnClick {
                            toggleItemSelection(item)
                        }
                    }
            )
        }

        add(
            AddCreditCardLinkViewModel()
                .apply {
                    id(ID_ADD_CREDIT_CARD_LINK)
                    onClick { onAddCard?.invoke() }
                }
        )
    }

    // Flips the tapped card's selection and clears the selection of every other card.
    private fun toggleItemSelection(item: SelectableItem<CreditCardUIModel>) {
        // setData runs buildModels again with the new list. For example, [A selected, B] with B
        // tapped becomes [A unselected, B selected], and tapping B again leaves both unselected.
        setData(
            this.currentData
                ?.map { selectable ->
                    if (selectable == item) {
                        val updated = selectable.copy(isSelected = !item.isSelected)
                        onCardSelected?.invoke(updated)
                        updated
                    } else {
                        selectable.copy(
                            isSelected = false,
                        )
                    }
                }
        )
    }

    fun getSelectedCard(): CreditCardUIModel? {
        // Returns the first selected card, or null when no data is set or no card is selected.
        return currentData?.find { it.isSelected }?.data
    }
}
