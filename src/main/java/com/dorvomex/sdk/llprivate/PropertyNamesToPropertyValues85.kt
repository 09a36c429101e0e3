package com.dorvomex.sdk.llprivate

import functions.SuspendFunction1
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import expressions.BookingOverviewActions

/**
 * Stateless singleton adapter that forwards its argument unchanged to PropertyFactory.U and
 * returns the resulting property value.
 */
private object PropertyNamesToPropertyValues85 : SuspendFunction1<BookingOverviewActions, PropertyValue<BookingOverviewActions>> {
    override fun invoke(e: BookingOverviewActions) = PropertyFactory.U(e)
}
