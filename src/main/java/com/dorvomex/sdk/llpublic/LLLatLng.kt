/*
 * Wraps a Mapbox LatLng and exposes its coordinates read-only.
 */
package com.dorvomex.sdk.llpublic

import com.mapbox.mapboxsdk.geometry.LatLng

class LLLatLng internal constructor(private val latLng: LatLng) {

    val latitude: Double
        get() = latLng.latitude

    val longitude: Double
        get() = latLng.longitude

    /**
     * Public constructor; the wrapping constructor is internal, so callers outside the module
     * never handle Mapbox types.
     */
    constructor(lat: Double, longitude: Double) : this(LatLng(lat, longitude))


    override fun toString(): String {
        return latLng.toString()
    }

}
