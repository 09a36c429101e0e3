/*
 * Each method sends one fixed analytics event through the injected AnalyticsTracker. The event
 * names live in the private companion, so callers never pass strings.
 */
package tracking

import analytics.AnalyticsTracker

/**
 * Reports the booking confirmation screen and its done button to analytics.
 */
class Tracker(private val tracker: AnalyticsTracker) {

    fun confirmationPage() = tracker.sendEvent(CONFIRMATION_PAGE)

    fun bookButtonClicked() = tracker.sendEvent(BOOK_BUTTON_CLICKED)

    private companion object {
        const val CONFIRMATION_PAGE = "booking_confirmation"
        const val BOOK_BUTTON_CLICKED = "booking_confirmation_done"
    }
}
