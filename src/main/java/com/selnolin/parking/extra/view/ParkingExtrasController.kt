/*
 * Turns a flat list of extras items into Epoxy models: a header model for each HeaderItem and an
 * option model for each SelectableItem, added in list order. Clicks on either are passed back
 * through the optional callbacks given to the constructor, together with the item that was bound.
 */
package com.selnolin.parking.extra.view

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.TypedEpoxyController
import extralist.ExtraListItem
import res.ParkingExtrasOptionModel

class ParkingExtrasController(
    private var onOptionClicked: ((ExtraListItem.SelectableItem) -> Unit)? = null,
    private var onInfoIconClicked: ((ExtraListItem.HeaderItem) -> Unit)? = null,
) : TypedEpoxyController<List<ExtraListItem>>() {

    /**
     * Each call rebuilds every model from scratch. The when covers only the two subtypes handled
     * here.
     */
    override fun buildModels(data: List<ExtraListItem>) {
        data.forEach {
            when (it) {
                is ExtraListItem.HeaderItem -> bindHeader(it)
                is ExtraListItem.SelectableItem -> bindOption(it)
            }
        }
    }

    private fun bindHeader(data: ExtraListItem.HeaderItem) {
        ParkingExtrasHeaderModel().also {
            it.id(data.id)
            it.setItem(data)
            // The lambda captures this item, and does nothing if no callback was passed in.
            it.setOnInfoClicked { onInfoIconClicked?.invoke(data) }
        }.also { add(it) }
    }

    private fun bindOption(data: ExtraListItem.SelectableItem) {
        ParkingExtrasOptionModel()
            .also {
                it.id(data.id)
                it.setItem(data)
                it.setClickListener { onOptionClicked?.invoke(data) }
                // Options fill half of the row
                it.setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 2 }
                // With a total of 2 spans, the override above gives 2 / 2 = 1, so two options
                // share a row. On every bind the root is then forced to fill that cell's width and
                // to wrap its height.
                it.setOnBindListener { _, holder, _ ->
                    holder.dataBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            .also { add(it) }
    }
}
