/*
 * Keeps the drag state of the directions summary sheet in a ViewModel, so it survives
 * configuration changes.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

/**
 * Whether the directions summary sheet is being dragged, and its slide offset when the drag began.
 */
class NavigationDirectionsSummaryViewModel : ViewModel() {
    var isSliding: Boolean = false
    var initialSlideOffsetReading: Float = 0f
}
