/*
 * Reports the parking screen view to the analytics tracker under a fixed tag.
 */
package booking.ui

import analytics.AnalyticsTracker

class ParkingTracker(private val tracker: AnalyticsTracker) {

    companion object

    fun trackParkingScreen() {
        tracker.trackScreen(tagName = "parking_screen")
    }
}
