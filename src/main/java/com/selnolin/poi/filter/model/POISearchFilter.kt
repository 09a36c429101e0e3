package com.selnolin.poi.filter.model

import app.poi.model.POI

/**
 * A filter for [POI]s that match some search [query]
 */
data class POISearchFilter(val query: String) : POIFilter() {
  override fun matches(poi: POI): Boolean {
    // Case-insensitive substring test over name, both tag lists and area; a null area gives no
    // match.
    return poi.name.contains(query, ignoreCase = true) ||
      poi.hiddenTags.any { it.contains(query, ignoreCase = true) } ||
      poi.displayTags.any { it.contains(query, ignoreCase = true) } ||
      poi.area?.contains(query, ignoreCase = true) ?: false
  }
}
