/*
 * Sealed base whose subclasses each decide whether one POI matches.
 */
package com.selnolin.poi.filter.model

import app.poi.model.POI
import java.io.Serializable

/**
 * A filter for [POI]s
 */
sealed class POIFilter : Serializable {
    abstract fun matches(poi: POI): Boolean

    /**
     * Equality is identity, and the hash is shared per subclass.
     */
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()
}
