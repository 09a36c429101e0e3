/*
 * Runs a lambda each time the Mapbox camera goes idle, logging any exception it throws instead of
 * propagating it.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapboxMap

class LLFaultTolerantOnCameraIdleListener(val llFaultTolerantOnCameraIdle: () -> Unit) :
    MapboxMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        try {
            llFaultTolerantOnCameraIdle()
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
