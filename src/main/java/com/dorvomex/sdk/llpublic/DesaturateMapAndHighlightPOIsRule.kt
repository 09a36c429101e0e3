/*
 * Builds a per-feature style expression for any layer: features whose "id" matches one of the
 * given POIs get the selected appearance, and all others get the not-selected one.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.POI
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer

internal class DesaturateMapAndHighlightPOIsRule(private val pois: List<POI>): (Layer, MapboxLayerPropertySelectionRule) -> Expression {
    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): Expression {
        // For example, POIs with ids a and b give any(id == a, id == b).
        return Expression.switchCase(
            Expression.any(*pois.map { Expression.eq(Expression.get("id"), it.id) }.toTypedArray()),
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeAndThisThingIsSelected,
            mapBoxLayerPropertySelectionRule.propertyAppearanceWhileInSelectionModeButNotTheThingSelected
        )
    }
}
