package com.selnolin.poi.filter.model

import app.poi.model.POI

/**
 * A filter for [POI]s that belong in a specific [area]
 */
data class POIAreaFilter(val area: String) : POIFilter() {
  /**
   * Exact, case-sensitive match; a poi with a null area never matches.
   */
  override fun matches(poi: POI): Boolean = poi.area == area
}
