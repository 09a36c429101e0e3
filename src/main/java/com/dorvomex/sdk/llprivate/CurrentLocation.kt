/*
 * An LLLocation whose name always comes from llCurrentLocationName(); the other arguments pass
 * through unchanged.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

class CurrentLocation(latLng: LatLng, level: Level, radius: Int) : LLLocation(latLng, level, radius, llCurrentLocationName())
