/*
 * Holds one map marker's id, position, ordinal, bitmap and optional click listener as a single
 * immutable value.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLOnMarkerClickListener

/**
 * As a data class, equals and hashCode compare all five fields, including the bitmap and the
 * listener.
 */
data class Marker (
    val id: String,
    val position: com.mapbox.mapboxsdk.geometry.LatLng,
    val ordinal: Int,
    val bitmap : android.graphics.Bitmap,
    val onMarkerClickCallback: LLOnMarkerClickListener?
)
