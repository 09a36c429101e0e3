package com.dorvomex.sdk.llprivate

import functions.SuspendFunction1
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import expressions.BookingOverviewActions

/**
 * Stateless singleton that passes the argument straight to PropertyFactory.c0; nothing is
 * transformed, validated or cached on the way.
 */
private object PropertyNamesToPropertyValues92 : SuspendFunction1<BookingOverviewActions, PropertyValue<BookingOverviewActions>>  {
    override fun invoke(e: BookingOverviewActions): PropertyValue<BookingOverviewActions> =
        PropertyFactory.c0(e)
}
