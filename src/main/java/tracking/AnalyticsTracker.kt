/*
 * Forwards flight events to the wrapped tracker under fixed event names: a remove tap is sent on
 * its own, while a saved flight is sent with its flight number under the key "flight".
 */
package tracking

import analytics.AnalyticsTracker as EventTracker

/**
 * Tracks flight related analytics events.
 */
class AnalyticsTracker(private val tracker: EventTracker) {

    fun trackRemoveFlightTap() {
        tracker.trackEvent(event = REMOVE_FLIGHT_TAP)
    }

    fun trackSavedFlight(flightNumber: String) {
        tracker.trackEventWithProperty(event = SAVED_FLIGHT_ADDED, key = SAVED_FLIGHT_KEY, value = flightNumber)
    }

    private companion object {
        private const val SAVED_FLIGHT_KEY = "flight"

        private const val REMOVE_FLIGHT_TAP = "flight_detail_remove_flight_tap"
        private const val SAVED_FLIGHT_ADDED = "saved_flight_added"
    }
}
