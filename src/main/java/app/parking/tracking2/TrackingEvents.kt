/*
 * Sends two fixed events to the AnalyticsTracker: a screen view when start runs and a tap event
 * when chooseContinue runs.
 */
package app.parking.tracking2

import analytics.AnalyticsTracker

/**
 * Analytics of the register-success screen.
 */
class TrackingEvents(private val tracker: AnalyticsTracker) {

    fun start() {
        tracker.trackScreen("register_success_screen")
    }

    fun chooseContinue() {
        tracker.track("register_success_continue_tap")
    }
}
