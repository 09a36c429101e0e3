/*
 * Base for one section of a POI detail view: subclasses theme, fill and clear widgets from LLState
 * and decide through shouldShow, while show and hide toggle the group between VISIBLE and GONE.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup

abstract class POIContentItemViewController(
    val parentView: View,
    val poiContentItemViewGroup: ViewGroup
) {
    abstract fun applyLLUITheme(llUITheme: LLUITheme)
    open fun hide() {
        poiContentItemViewGroup.visibility = View.GONE
    }
    abstract fun depopulateWidgets(llState: LLState)
    abstract fun populateWidgets(llState: LLState)
    abstract fun shouldShow(venue: Venue, poi: POI) : Boolean
    open fun show() {
        poiContentItemViewGroup.visibility = View.VISIBLE
    }
}
