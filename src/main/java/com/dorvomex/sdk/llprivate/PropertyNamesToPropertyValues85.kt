package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

/**
 * Stateless singleton adapter that forwards its argument unchanged to PropertyFactory.iconAllowOverlap and
 * returns the resulting property value.
 */
private object PropertyNamesToPropertyValues85 : Function1<Expression, PropertyValue<Expression>> {
    override fun invoke(e: Expression) = PropertyFactory.iconAllowOverlap(e)
}
