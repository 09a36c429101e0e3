/*
 * Reports payment-page actions to the injected AnalyticsTracker under fixed event names.
 */
package app.norvizo

import analytics.AnalyticsTracker

class NorviZoTracker(
    private val tracker: AnalyticsTracker,
) {
    companion object
    fun trackPayTap() {
        tracker.track("parking_payment_pay_tap")
    }

    fun trackRememberCard() {
        tracker.track("parking_payment_remember_card")
    }
}
