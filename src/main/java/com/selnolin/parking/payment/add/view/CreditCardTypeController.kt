/*
 * Builds a grid of selectable credit card type cells, one per item. Each cell is keyed by the
 * type's name and toggles its selection when clicked. The number of columns depends on how many
 * items the current data holds.
 */
package com.selnolin.parking.payment.add.view

import com.selnolin.generic.view.select.SingleSelectionController
import com.selnolin.parking.payment.model.CreditCardType
import app.ui.model.SelectableItem

class CreditCardTypeController(onItemSelected: ((SelectableItem<CreditCardType>) -> Unit)? = null) : SingleSelectionController<CreditCardType>(onItemSelected) {

    override fun buildModels(data: List<SelectableItem<CreditCardType>>) {
        setSpanCount(calculateSpanCount())
        data.forEach {
            add(CreditCardTypeViewModel().apply {
                id(it.data.name)
                item(it)
                onClick { item ->
                    toggleItemSelection(item!!)
                }
            })
        }
    }

    /**
     * Null data counts as zero items. More than four items gives three columns (five items → 3);
     * four or fewer gives four columns.
     */
    fun calculateSpanCount() = if (currentData?.size ?: 0 > TYPES_GRID_MAX_HORIZONTAL_ITEMS) {
        TYPES_GRID_DEFAULT_SPAN_SIZE
    } else {
        TYPES_GRID_MAX_HORIZONTAL_ITEMS
    }

    companion object {
        private const val TYPES_GRID_MAX_HORIZONTAL_ITEMS = 4
        private const val TYPES_GRID_DEFAULT_SPAN_SIZE = 3
    }
}
