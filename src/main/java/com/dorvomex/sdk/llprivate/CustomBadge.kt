package com.dorvomex.sdk.llprivate

/**
 * A POI whose map badge is drawn with the style image [mapboxImageID] instead of its category's.
 */
data class CustomBadge(val poi: POI, val mapboxImageID: String)
