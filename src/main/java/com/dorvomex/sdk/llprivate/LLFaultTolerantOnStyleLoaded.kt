package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.Style

/**
 * Wrapper for [Style.OnStyleLoaded] that logs any exception thrown while handling the loaded style
 */
class LLFaultTolerantOnStyleLoaded(val llFaultTolerantOnStyleLoaded: (Style) -> Unit) : Style.OnStyleLoaded {
    /**
     * Any exception from the handler is logged and dropped rather than escaping the style
     * callback.
     */
    override fun onStyleLoaded(style: Style) {
        runCatching {
            llFaultTolerantOnStyleLoaded(style)
        }.onFailure { llLogFailure(it) }
    }

}
