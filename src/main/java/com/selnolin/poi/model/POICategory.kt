/*
 * Fixed set of POI categories, with ALL as one value.
 */
package com.selnolin.poi.model

/**
 * Categories for [Poi]s
 */
enum class POICategory {
    ALL,
    SHOP,
    EAT,
    RELAX,
    FULL_SERVICE,
    COFFEE,
    BAR,
    BREAKFAST,
    TRAVEL_ESSENTIALS
}
