package com.dorvomex.sdk.llprivate

import android.util.Log
import style.PropertyAppearance

/**
 * Gives one layer property three appearances: outside selection mode, while selected, and while
 * another item is selected.
 */
internal class MapboxLayerPropertySelectionRule(val property: String,
                                                val propertyAppearanceWhileNotInSelectionMode: PropertyAppearance,
                                                val propertyAppearanceWhileInSelectionModeAndThisThingIsSelected: PropertyAppearance,
                                                val propertyAppearanceWhileInSelectionModeButNotTheThingSelected: PropertyAppearance)
{
    /**
     * The rule is valid only when its property name is a key in propertyNamesToPropertyValues.
     * When doWarn is true, an invalid rule also logs a warning under the "venuekit" tag. The
     * result is returned either way.
     */
    fun isValid(doWarn: Boolean): Boolean
    {
        val valid = propertyNamesToPropertyValues.keys.contains(property)
        if (doWarn && !valid)
        {
            val message = "MapboxLayerPropertySelectionRule is invalid because |" + property +
                    "| not found in PropertyNamesToPropertyValues.  Tips: 1) In VenueKit Android SDK update Mapbox SDK Version (build.gradle) 2) Update PropertyNamesToPropertyValues"
            Log.w("venuekit", message)
        }
        return valid
    }
}
