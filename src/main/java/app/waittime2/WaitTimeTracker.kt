/*
 * Sends fixed-name analytics events for the bus wait times dashboard entry tap and screen view.
 */
package app.waittime2

import analytics.AnalyticsTracker

class WaitTimeTracker(
    private val tracker: AnalyticsTracker
) {

    fun trackDashboardTap() {
        tracker.sendEvent("bus_wait_times_entry_dashboard_tap")
    }

    fun trackScreenView() {
        tracker.sendEvent("bus_wait_times_screen")
    }

}
