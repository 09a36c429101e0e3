package app.poi

import app.poi.model.POI

/**
 * Pairs a POI with an optional location string; location may be null.
 */
data class POIUIModel(
    val poi: POI,
    val location: String?,
)
