/*
 * Maps each registration analytics call to a fixed event name on AnalyticsTracker, adding a url
 * parameter for link taps and field and message parameters for validation errors.
 */
package app.register

import analytics.AnalyticsTracker

class RegisterAnalyticsTracker(private val tracker: AnalyticsTracker) : RegisterAnalytics {

    override fun trackScreenClose() {
        tracker.logEvent("parking_register_user_screen_close")
    }

    override fun trackLinkTap(url: String) {
        tracker.logEventWithParam("parking_register_user_link_tap", "url", url)
    }

    override fun trackScreenView() {
        tracker.logEvent("parking_register_user_screen")
    }

    override fun trackButtonTap() {
        tracker.logEvent("parking_register_button_tap")
    }

    override fun trackValidationError(inputField: String, errorMessage: String) {
        tracker.logEventWithParams(
            "parking_register_user_validation",
            mapOf(
                "field" to inputField,
                "message" to errorMessage
            )
        )
    }

    /**
     * Logs the same event name and parameter as trackLinkTap, so the two kinds of link tap cannot
     * be told apart in the logged data.
     */
    override fun trackExternalLinkTap(url: String) {
        tracker.logEventWithParam("parking_register_user_link_tap", "url", url)
    }

    companion object
}
