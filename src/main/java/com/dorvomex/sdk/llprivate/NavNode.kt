package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A point of the venue's navigation graph on one level.
 */
data class NavNode(
    val id: String,
    val level: Level,
    val latLng: LatLng
)
