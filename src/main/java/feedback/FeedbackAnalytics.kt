/*
 * Sends feedback events to the analytics tracker. Each method sends one fixed event name with no
 * extra properties. Names starting with feedback_trigger name situations, and names starting with
 * feedback_component name the prompt being shown and each of its buttons.
 */
package feedback

import analytics.AnalyticsTracker

/**
 * Holds no state beyond the tracker, so the methods can be called in any order.
 */
class FeedbackAnalytics(private val tracker: AnalyticsTracker) {

    fun trackNavigatedMaps() {
        tracker.track(
            "feedback_trigger_navigated_maps"
        )
    }

    fun trackParking() {
        tracker.track(
            "feedback_trigger_parking"
        )
    }

    fun trackFlightBookmarked() {
        tracker.track(
            "feedback_trigger_flight_bookmarked"
        )
    }

    fun trackFeedbackButton() {
        tracker.track(
            "feedback_component_feedback_button"
        )
    }

    fun trackPositiveButton() {
        tracker.track(
            "feedback_component_positive_button"
        )
    }

    fun trackNegativeButton() {
        tracker.track(
            "feedback_component_negative_button"
        )
    }

    fun trackReviewButton() {
        tracker.track(
            "feedback_component_review_button"
        )
    }

    fun trackShown() {
        tracker.track(
            "feedback_component_shown"
        )
    }

    fun trackNotNowButton() {
        tracker.track(
            "feedback_component_not_now_button"
        )
    }

    companion object
}
