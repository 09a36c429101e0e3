package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

/**
 * Custom implementation of [OnMapReadyCallback] that logs any exception thrown
 * while handling the ready map instead of propagating it.
 */
class LLFaultTolerantOnMapReadyCallback(val llFaultTolerantOnMapReady: (MapboxMap) -> Unit) : OnMapReadyCallback {
    /**
     * Exceptions from the handler are logged and swallowed, so the map callback always returns
     * normally.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        runCatching {
            llFaultTolerantOnMapReady(mapboxMap)
        }.onFailure { llLogFailure(it) }
    }

}
