package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.expressions.Expression

/**
 * Stateless singleton that passes the argument straight to PropertyFactory.iconRotate; nothing is
 * transformed, validated or cached on the way.
 */
private object PropertyNamesToPropertyValues93 : Function1<Expression, PropertyValue<Expression>>  {
    override fun invoke(e: Expression): PropertyValue<Expression> =
        PropertyFactory.iconRotate(e)
}
