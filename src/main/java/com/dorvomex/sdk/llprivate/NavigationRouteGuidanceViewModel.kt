/*
 * Keeps route guidance sliding and summary bar animation flags plus a fixed bar duration; as a
 * ViewModel it survives configuration changes.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

class NavigationRouteGuidanceViewModel: ViewModel() {
    val navigationRouteSummaryBarDuration = 250L
    var isSliding = false
    var initialSlideOffsetReading: Float = 0f
    var navigationRouteSummaryBarAnimationInProgress = false
}
