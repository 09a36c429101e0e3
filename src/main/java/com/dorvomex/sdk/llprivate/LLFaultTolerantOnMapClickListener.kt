package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Wrapper for [MapboxMap.OnMapClickListener] that gracefully handles exceptions
 * by logging them and reporting the click as not consumed.
 */
class LLFaultTolerantOnMapClickListener(val llFaultTolerantOnClick: (LatLng) -> Boolean) : MapboxMap.OnMapClickListener {
    override fun onMapClick(point: LatLng): Boolean {

        val result = runCatching { llFaultTolerantOnClick(point) }
        // A throwing handler is logged and reported as not consumed, so the map goes on to handle
        // the click as usual.
        return result.onFailure { llLogFailure(it) }.getOrDefault(false)
    }

}
