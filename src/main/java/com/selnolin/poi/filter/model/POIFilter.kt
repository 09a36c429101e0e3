package com.selnolin.poi.filter.model

import app.poi.model.Poi
import java.io.Serializable

/**
 * A filter for [Poi]s
 */
sealed class POIFilter : Serializable {
    abstract fun matches(poi: Poi): Boolean

    /**
     * Data class subclasses generate their own property-based equals and hashCode instead.
     */
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()
}
