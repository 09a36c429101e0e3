/*
 * Each method sends one fixed event name through AnalyticsTracker, with no extra parameters.
 */
package bookingdetails

import analytics.AnalyticsTracker

/**
 * Reports the booking details screen and its edit actions to analytics.
 */
class BookingDetailsTracker(private val tracker: AnalyticsTracker) {

    fun trackScreenViewed() = tracker.sendEvent(SCREEN_VIEWED)

    fun trackEditBookingDetailsClicked() = tracker.sendEvent(EDIT_BOOKING_DETAILS_CLICKED)

    fun trackEditPersonalDetailsClicked() = tracker.sendEvent(EDIT_PERSONAL_DETAILS_CLICKED)

    /**
     * The edit dialog has three separate event names, one for each step: shown, confirmed and
     * dismissed.
     */
    fun trackEditBookingDialogShown() = tracker.sendEvent(EDIT_BOOKING_DIALOG_SHOWN)

    fun trackEditBookingDialogConfirmed() = tracker.sendEvent(EDIT_BOOKING_DIALOG_CONFIRMED)

    fun trackEditBookingDialogDismissed() = tracker.sendEvent(EDIT_BOOKING_DIALOG_DISMISSED)

    /**
     * These strings are the event names analytics receives. Renaming one starts a new event and
     * splits its counts from the old name.
     */
    private companion object {
        const val SCREEN_VIEWED = "booking_details"
        const val EDIT_BOOKING_DETAILS_CLICKED = "booking_details_edit_booking"
        const val EDIT_PERSONAL_DETAILS_CLICKED = "booking_details_edit_personal_details"
        const val EDIT_BOOKING_DIALOG_SHOWN = "booking_details_edit_dialog_shown"
        const val EDIT_BOOKING_DIALOG_CONFIRMED = "booking_details_edit_dialog_confirmed"
        const val EDIT_BOOKING_DIALOG_DISMISSED = "booking_details_edit_dialog_dismissed"
    }
}
