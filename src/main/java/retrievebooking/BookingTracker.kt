/*
 * Wraps AnalyticsTracker with fixed event names, and each method sends exactly one event.
 */
package retrievebooking

import analytics.AnalyticsTracker

/**
 * Reports the retrieve-booking screen, its retrieve action, back and the errors it shows to
 * analytics.
 */
class BookingTracker(private val tracker: AnalyticsTracker) {

    fun trackView() = tracker.sendEvent(SCREEN_VIEWED)

    fun trackBack() = tracker.sendEvent(BACK)

    fun trackActionRetrieve() = tracker.sendEvent(RETRIEVE)

    /**
     * The only event that carries a parameter: the message text goes under error_message as it is
     * passed in.
     */
    fun trackGenericError(message: String) = tracker.sendEventParam(ERROR, ERROR_MESSAGE, message)

    /**
     * Keeps the event names in one place. Renaming one changes what analytics receives.
     */
    private companion object {
        const val SCREEN_VIEWED = "retrieve_booking"
        const val BACK = "retrieve_booking_back"
        const val RETRIEVE = "retrieve_booking_retrieve"
        const val ERROR = "retrieve_booking_error"
        const val ERROR_MESSAGE = "error_message"
    }
}
