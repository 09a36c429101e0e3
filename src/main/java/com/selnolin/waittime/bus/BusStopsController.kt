/*
 * Turns each bus stop UI model into one list row, keyed by the stop's id, keeping the given order.
 */
package com.selnolin.waittime.bus

import app.busstop.BusStopUiModel
import com.airbnb.epoxy.TypedEpoxyController
import res.BusStopItemModel

class BusStopsController : TypedEpoxyController<List<BusStopUiModel>>() {

    override fun buildModels(data: List<BusStopUiModel>) {
        data.forEach {
            add(
                BusStopItemModel()
                    .setId(it.id)
                    .setItem(it)
            )
        }
    }
}
