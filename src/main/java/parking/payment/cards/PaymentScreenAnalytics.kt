/*
 * Reports payment screen events to the analytics tracker, with one fixed event name per callback.
 * Each method sends its constant through trackEvent, including the screen view, which goes out as
 * an ordinary event.
 */
package parking.payment.cards

import analytics.AnalyticsTracker

class PaymentScreenAnalytics(private val tracker: AnalyticsTracker) : PaymentScreenEvents {
    override fun trackScreenClose() = tracker.trackEvent(PARKING_PAYMENT_SCREEN_CLOSE_TAP)

    override fun trackManageTap() = tracker.trackEvent(PARKING_PAYMENT_MANAGE_TAP)

    override fun trackAddNewTap() = tracker.trackEvent(PARKING_PAYMENT_ADD_NEW_TAP)

    override fun trackScreenView() = tracker.trackEvent(PARKING_PAYMENT_SCREEN_NAME)

    override fun trackPayTap() = tracker.trackEvent(PARKING_PAYMENT_TOKEN_TAP)

    /**
     * These strings are the exact names the tracker receives.
     */
    companion object {
        private const val PARKING_PAYMENT_SCREEN_NAME = "parking_payment_screen"
        private const val PARKING_PAYMENT_TOKEN_TAP = "parking_payment_pay_tap"
        private const val PARKING_PAYMENT_SCREEN_CLOSE_TAP = "parking_payment_screen_close"
        private const val PARKING_PAYMENT_ADD_NEW_TAP = "parking_payment_add_new_tap"
        private const val PARKING_PAYMENT_MANAGE_TAP = "parking_payment_manage_tap"
    }
}
