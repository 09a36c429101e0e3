package com.selnolin.dalrator.poi.model

import com.selnolin.poi.model.POIAmenity
import java.io.Serializable

/**
 * What Shop & Dine opens with: the amenities already selected as filters.
 */
data class POIArgs(val selectedAmenities: List<POIAmenity>) : Serializable
