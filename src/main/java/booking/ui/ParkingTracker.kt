package booking.ui

import tracking.Tracker

class ParkingTracker(private val tracker: Tracker) {

    companion object

    fun trackParkingScreen() {
        // Each call reports one screen view under this fixed tag.
        tracker.trackScreen(tagName = "parking_screen")
    }
}
