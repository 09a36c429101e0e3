/*
 * LatLngLevel extended with a radius and a name. Equality against another LLLocation requires both
 * the base comparison and areLLLocationEqual.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A named point with a radius on a given level.
 */
open class LLLocation(latLng: LatLng, level: Level, val radius: Int, val name: String): LatLngLevel(latLng, level) {

    override fun equals(other: Any?): Boolean {
        return if(other is LLLocation) {
            super.equals(other) && areLLLocationEqual(this, other)
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Equal LLLocations are also equal as LatLngLevel, so super's hash plus one keeps equal
        // objects on equal hashes.
        return super.hashCode() + 1
    }

    open fun fullName(): String {
        return name
    }

    override fun toString(): String {
        return "LLLocation(${latLng},${level},${name})"
    }

}
