/*
 * Immutable building record: id, name, display flag, levels with a default, center, a LatLng pair
 * of bounds, and an outline polygon.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

data class Building(
    val id: String,
    val name: String,
    val shouldDisplay: Boolean,
    val levels: List<Level>,
    val defaultLevel: Level,
    val center: LatLng,
    val boundingBox: Pair<LatLng, LatLng>,
    val boundsPolygon: List<LatLng>
)
