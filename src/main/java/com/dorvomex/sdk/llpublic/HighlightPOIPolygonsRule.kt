/*
 * Highlights matching POIs only on polygon layers. On layers in POLYGON_LAYER_IDS, features whose
 * "id" matches a given POI get the selected appearance; other features, and every other layer, get
 * the not-selected appearance.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.POLYGON_LAYER_IDS
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer

internal class HighlightPOIPolygonsRule(private val pois: List<POI>?) : (Layer, MapboxLayerPropertySelectionRule) -> Expression {
    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): Expression {

        return if (POLYGON_LAYER_IDS.contains(layer.id)) {
            // The pois list is forced non-null only here, so a null list works for non-polygon
            // layers but fails on a polygon layer.
            Expression.switchCase(
                Expression.any(*pois!!.map { Expression.eq(Expression.get("id"), it.id) }.toTypedArray()),
                mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeAndThisThingIsSelected,
                mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected
            )
        } else {
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected
        }
    }
}
