package app.poi

import app.poi.model.Poi

/**
 * Pairs a Poi with an optional location string; location may be null.
 */
data class POIUIModel(
    val poi: Poi,
    val location: String?,
)
