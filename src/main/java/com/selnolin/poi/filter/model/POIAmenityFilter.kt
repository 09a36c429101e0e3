package com.selnolin.poi.filter.model

import app.poi.model.POI
import com.selnolin.poi.model.POIAmenity

/**
 * A filter for [POI]s that have a particular [POIAmenity]
 */
data class POIAmenityFilter(val amenity: POIAmenity) : POIFilter() {
  /**
   * True when the poi lists this amenity; repeated entries change nothing.
   */
  override fun matches(poi: POI): Boolean = poi.amenities.contains(amenity)
}
