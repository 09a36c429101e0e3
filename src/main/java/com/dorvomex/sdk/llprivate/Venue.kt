/*
 * Holds one venue's details, location, queue types and buildings. buildings is a var, so it can be
 * replaced after construction.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

data class Venue(
    val id: String,
    val venueFiles: LLVenueFiles,
    val name: String,
    val airportCode: String,
    val details: String,
    val assetVersion: String,
    val category: String,
    val venueCenter: LatLng,
    val venueRadius: Int = -1,
    val defaultOrdinal: Int = -1,
    val queueTypes: List<QueueType>,
    val enableGrab: Boolean,
    var buildings: List<Building> = listOf(),
    val hasDynamicPOIs: Boolean,
    val hasDynamicSecurityWaitTimePOIs: Boolean
) {
    /**
     * Returns a new list on each call, keeping only buildings whose shouldDisplay is true, in
     * their original order.
     */
    fun visibleBuildings() = buildings.filter { building ->
        building.shouldDisplay
    }
}
