/*
 * Turns domain POIs into list UI models, one per POI, in the same order.
 */
package app.poi.ui

import app.poi.POIUIModel
import app.poi.model.POI

class PoiUIModelMapper {
    fun toPoiUIModels(pois: List<POI>): List<POIUIModel> = pois.map { poi ->
        POIUIModel(
            poi = poi,
            location = poi.area
        )
    }
}
