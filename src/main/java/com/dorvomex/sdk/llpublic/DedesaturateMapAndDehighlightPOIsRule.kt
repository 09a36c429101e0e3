/*
 * Returns, for any layer, the rule's appearance for when selection mode is off, so the layer
 * argument is never read.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer

internal object DedesaturateMapAndDehighlightPOIsRule: (Layer, MapboxLayerPropertySelectionRule) -> Expression {
    override fun invoke(
        layer: Layer,
        mapBoxLayerPropertySelectionRule: MapboxLayerPropertySelectionRule
    ): Expression {
        return mapBoxLayerPropertySelectionRule.propertyAppearanceWhileNotInSelectionMode
    }
}
