/*
 * Turns a list of selectable amenity filters into one carousel row model per item and forwards row
 * clicks to the replaceable onAmenity callback.
 */
package com.selnolin.zalritor.amenity

import com.airbnb.epoxy.TypedEpoxyController
import app.ui.model.SelectableItem
import com.selnolin.poi.filter.model.POIAmenityFilter
import res.PoiAmenityModel

class AmenityController(var onAmenity: ((SelectableItem<POIAmenityFilter>) -> Unit)? = null) :
    TypedEpoxyController<List<SelectableItem<POIAmenityFilter>>>() {

    override fun buildModels(data: List<SelectableItem<POIAmenityFilter>>) {
        data.forEach {
            add(PoiAmenityModel().apply {
                // Epoxy diffs rows by this id between setData calls, so a row keeps its identity
                // as long as its amenity does.
                id(it.data.amenity.toString())
                setItem(it)
                // onAmenity is read at click time, so a callback assigned after the models are
                // built still receives clicks.
                setOnClick { onAmenity?.invoke(it) }
            })
        }
    }
}
