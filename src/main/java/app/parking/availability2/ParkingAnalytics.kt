/*
 * Sends live parking availability screen events through the injected AnalyticsTracker, with one
 * fixed event name per method.
 */
package app.parking.availability2

import analytics.AnalyticsTracker
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType

class ParkingAnalytics(private val tracker: AnalyticsTracker) {
    /**
     * Only this event carries a parameter: the key "filter" with the filter's enum name
     * lowercased, while the others send the bare event name.
     */
    fun trackFilterTap(filter: LiveAvailabilityFilterType) = tracker.trackEvent(FILTER_TAP, mapOf(FILTER to filter.name.lowercase()))
    fun trackNavigateTap() = tracker.trackEvent(NAVIGATE_TAP)
    fun trackScreenView() = tracker.trackEvent(SCREEN)
    fun trackScreenClose() = tracker.trackEvent(SCREEN_CLOSE)

    companion object {
        private const val NAVIGATE_TAP = "lpa_navigate_tap"
        private const val FILTER_TAP = "lpa_filter_tap"
        private const val SCREEN = "lpa_screen"
        private const val SCREEN_CLOSE = "lpa_screen_close_tap"

        private const val FILTER = "filter"
    }
}
