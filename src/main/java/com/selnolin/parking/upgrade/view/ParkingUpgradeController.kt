/*
 * Feeds a list of selectable parking upgrades to an Epoxy list, with one item view model per entry
 * keyed by product id, and tracks selection by rebuilding the data with new selected flags.
 */
package com.selnolin.parking.upgrade.view

import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import app.ui.model.SelectableItem

class ParkingUpgradeController(private var onItemSelected: ((SelectableItem<SelectedParkingUpgradeUIModel>) -> Unit)? = null) : TypedEpoxyController<List<SelectableItem<SelectedParkingUpgradeUIModel>>>() {
    override fun buildModels(data: List<SelectableItem<SelectedParkingUpgradeUIModel>>) {
        data.forEach {
            add(
                ParkingUpgradeItemViewModel_()
                    .id(it.data.productId)
                    .item(it)
                    .onClick(onItemSelected)
            )
        }
    }

    private fun selectItem(item: SelectedParkingUpgradeUIModel?) {
        val items = currentData?.map {
            // Entries whose product id matches the given item are marked selected and every other
            // entry is cleared, so a null item leaves nothing selected.
            if (item != null && it.data.productId == item.productId) {
                it.copy(isSelected = true)
            } else {
                it.copy(isSelected = false)
            }
        }

        // Handing the rebuilt list to setData makes buildModels run again, so the views pick up
        // the new flags.
        setData(items)
    }

    fun getSelectedUpgrade(): SelectableItem<SelectedParkingUpgradeUIModel>? {
        return currentData?.firstOrNull { it.isSelected }
    }

    fun select(item: SelectedParkingUpgradeUIModel?) {
        selectItem(item)
    }
}
