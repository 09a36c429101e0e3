package com.selnolin.poi.model

/**
 * Types of amenities
 */
enum class POIAmenity {
    /**
     * Java serialization stores enum constants by name, so renaming breaks saved filters.
     */
    LOCAL,
    VEGAN,
    GLUTEN_FREE,
    VEGETARIAN,
    MOBILE_ORDERING
}
