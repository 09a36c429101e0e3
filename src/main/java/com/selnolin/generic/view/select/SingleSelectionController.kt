package com.selnolin.generic.view.select

import app.ui.model.SelectableItem
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Generic extension to visually allow selection for any item type.
 * Just extend [SingleSelectionController] and use `toggleItemSelection` within
 * your `onClick` listener.
 *
 */
abstract class SingleSelectionController<T>(
    private var onItemSelected: ((SelectableItem<T>) -> Unit)? = null
) : TypedEpoxyController<List<SelectableItem<T>>>(){

    /**
     * Select or de-select (only) the item in the list that matches [item].
     */
    private fun changeSelectedItem(item: T, selected: Boolean = true) {
        // Every non-matching item is reset to unselected, which keeps at most one selected. If
        // items hold equal data, they all get the same state and the listener fires once for each.
        // With no current data, the map is skipped and null is passed on.
        val newList: List<SelectableItem<T>>? = currentData?.map {
            val selectableItem = if(it.data == item) {
                val newSelectableItem = it.copy(isSelected = selected)
                // The listener also fires on deselection, with isSelected = false.
                getOnItemSelected()?.invoke(newSelectableItem)
                newSelectableItem
            } else it.copy(isSelected = false)
            selectableItem
        }

        setData(newList)
    }

    /**
     * Change the (selected) state of an item. Note that this requires
     * a complete `SelectableItem` object, because setting an item to `false`
     * is ambiguous: A `SelectableItem` with `isSelected = false` could
     * readily be unselected, but it could also just be... not selected.
     *
     * In order to choose the first scenario and make that item `false`,
     * you need to reference the exact object.
     */
    protected fun toggleItemSelection(item: SelectableItem<T>) {
        val itemData = item.data
        // The new state is flipped from the passed item, not from the current list, so a stale
        // item can select an already-selected entry again.
        val isSelected = item.isSelected

        // If we're selected, we should deselect ourselves. Otherwise select.
        changeSelectedItem(itemData, !isSelected)
    }

    /**
     * Finds the item (only one can be the case) which is `isSelected = true`.
     */
    fun getSelectedItem(): SelectableItem<T>? {
        // Returns the first selected item, or null if nothing is selected or there is no data.
        return currentData?.find { it.isSelected }
    }

    /**
     * If you're in the need of selecting the selected state of an item (forced),
     * you can use this method.
     */
    fun select(item: T) {
        changeSelectedItem(item, true)
    }

    open fun getOnItemSelected(): ((SelectableItem<T>) -> Unit)? {
        return onItemSelected
    }

    open fun setOnItemSelected(onItemSelected: ((SelectableItem<T>) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }
}
