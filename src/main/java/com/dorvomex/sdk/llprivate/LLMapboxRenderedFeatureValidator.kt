/*
 * Validates map state by querying the features rendered inside the map view's bounds and passing
 * them to a subclass check.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

abstract class LLMapboxRenderedFeatureValidator: LLMapboxStateValidator {

    override fun validateMapboxState(mapboxMap: MapboxMap, mapView: MapView?, llState: LLState, llViewModel: LLViewModel): Boolean {
        // Throws if mapView is null. The bounds come from the view's edges; for example, 0, 100,
        // 1080 and 2000 give a 1080 by 1900 rectangle.
        val left = mapView!!.left.toFloat()
        val top = mapView.top.toFloat()
        val right = mapView.right.toFloat()
        val bottom = mapView.bottom.toFloat()
        val rectangle = RectF(left, top, right, bottom)
        val renderedFeatures = llViewModel.mapboxMap.queryRenderedFeatures(rectangle)
        return validateRenderedFeature(renderedFeatures)
    }

    abstract fun validateRenderedFeature(renderedFeatures: MutableList<Feature>): Boolean

}
