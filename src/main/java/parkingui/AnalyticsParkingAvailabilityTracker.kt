/*
 * Maps each tracker call to one fixed analytics event name. Only entry and exit attach data: the
 * chosen time under "date".
 */
package parkingui

import analytics.AnalyticsTracker
import java.time.ZonedDateTime

/**
 * The parking search screen's analytics events, sent through the app's [AnalyticsTracker].
 */
class AnalyticsParkingAvailabilityTracker(private val tracker: AnalyticsTracker) : ParkingAvailabilityTracker {

    override fun trackOpened() {
        tracker.trackEvent("parking_availability_open")
    }

    override fun trackScreen() {
        tracker.trackEvent("parking_availability_screen")
    }

    /**
     * The "date" value is ZonedDateTime's ISO-8601 text, which includes the offset and zone ID.
     */
    override fun trackEntry(entryDateTime: ZonedDateTime) {
        tracker.trackEvent("parking_availability_entry_select", mapOf("date" to entryDateTime.toString()))
    }

    override fun trackExit(exitDateTime: ZonedDateTime) {
        tracker.trackEvent("parking_availability_exit_select", mapOf("date" to exitDateTime.toString()))
    }

    override fun trackSearch() {
        tracker.trackEvent("parking_availability_search_tap")
    }
}
