/*
 * Wraps an internal Venue for public use. Its buildings and center are converted to public types
 * on each read.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.buildingsToLLBuildings
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

class LLVenue internal constructor(val venue: Venue) {
    val assetVersion get() = venue.assetVersion
    val buildings: List<LLBuilding> get() = venue.buildings.buildingsToLLBuildings()
    val category get() = venue.category
    val details get() = venue.details
    val hasDynamicPOIs get() = venue.hasDynamicPOIs
    val id get() = venue.id
    val name get() = venue.name
    /**
     * The `!!` throws NullPointerException if the center conversion returns null.
     */
    val venueCenter: LLLatLng get() { return mapboxLatLngToLLatLng(venue.venueCenter)!! }
    val venueFiles get() = venue.venueFiles

    /**
     * Prints the venue ID.
     */
    override fun toString(): String = id
}
