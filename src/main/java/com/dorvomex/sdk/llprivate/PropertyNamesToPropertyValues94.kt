package com.dorvomex.sdk.llprivate

import functions.SuspendFunction1
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import expressions.BookingOverviewActions

/**
 * Stateless singleton that passes the argument straight to PropertyFactory.h0; nothing is
 * transformed, validated or cached on the way.
 */
private object PropertyNamesToPropertyValues94 : SuspendFunction1<BookingOverviewActions, PropertyValue<BookingOverviewActions>>  {
    override fun invoke(e: BookingOverviewActions): PropertyValue<BookingOverviewActions> =
        PropertyFactory.h0(e)
}
