/*
 * Events a POI list screen sends to its host, including the tapped item.
 */
package app.poi.ui

import app.poi.POIUIModel

interface PoiListCallbacks {
    fun onFilterClick()
    fun onBackClick()
    fun onRefresh()
    fun onPoiSelected(poiUIModel: POIUIModel)
}
