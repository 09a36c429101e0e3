package com.selnolin.poi.filter.model

import app.poi.model.Poi

/**
 * A filter for [Poi]s that belong in a specific [area]
 */
data class POIAreaFilter(val area: String) : POIFilter() {
  /**
   * Exact, case-sensitive match; a poi with a null area never matches.
   */
  override fun matches(poi: Poi): Boolean = poi.area == area
}
