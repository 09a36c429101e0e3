package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

open class LatLngLevel(
    val latLng: LatLng,
    val level: Level
) {

    public override fun equals(other: Any?): Boolean {
        // Two LatLngLevel values compare by content; anything else falls back to identity
        // equality.
        return if (other is LatLngLevel) {
            areLatLngLevelEqual(this, other)
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Kept constant so values that compare equal by content always share a hash.
        return 1
    }

    override fun toString(): String {
        return "LatLngLevel(${latLng},${level})"
    }

}
