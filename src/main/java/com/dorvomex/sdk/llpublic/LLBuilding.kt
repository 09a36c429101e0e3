/*
 * Exposes a read-only public view of an internal Building, converting its center and levels to
 * public types on every property read.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Building
import com.dorvomex.sdk.llprivate.levelToLLLevel
import com.dorvomex.sdk.llprivate.levelsToLLLevels
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

class LLBuilding(private val building: Building) {
    /**
     * Throws if the conversion returns null, and defaultLevel below does the same.
     */
    val center: LLLatLng
        get() = mapboxLatLngToLLatLng(building.center)!!

    val defaultLevel: LLLevel
        get() = levelToLLLevel(building.defaultLevel)!!

    val id: String
        get() = building.id

    val levels: List<LLLevel>
        get() = levelsToLLLevels(building.levels)

    val name: String
        get() = building.name

    val shouldDisplay: Boolean
        get() = building.shouldDisplay

    override fun toString(): String {
        return id;
    }
}
