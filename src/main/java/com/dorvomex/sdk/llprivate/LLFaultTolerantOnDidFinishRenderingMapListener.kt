/*
 * Runs a lambda when Mapbox reports that rendering finished, logging any exception; the fully flag
 * is dropped, so both outcomes trigger it.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapView

class LLFaultTolerantOnDidFinishRenderingMapListener(val llFaultTolerantOnDidFinishRenderingMap: () -> Unit) :
    MapView.OnDidFinishRenderingMapListener {
    override fun onDidFinishRenderingMap(fully: Boolean) {
        try {
            llFaultTolerantOnDidFinishRenderingMap()
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
