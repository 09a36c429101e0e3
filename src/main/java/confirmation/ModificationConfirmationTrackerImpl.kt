/*
 * Sends analytics for modification confirmation screens through AnalyticsTracker. Both methods
 * pick a label by the model's subtype, but views send a snake_case screen name to trackScreen,
 * while back taps send one fixed event with a readable label as its screen_name parameter.
 */
package confirmation

import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import analytics.AnalyticsTracker

class ModificationConfirmationTrackerImpl(
    private val tracker: AnalyticsTracker,
) : ModificationConfirmationTracker {
    override fun trackConfirmationView(modificationConfirmation: ModificationConfirmationUIModel) {
        // This when is an expression with no else branch, so it must cover every subtype, and a
        // new subtype needs its own label here.
        val screenName = when (modificationConfirmation) {
            is ModificationConfirmationUIModel.BookingModification -> "parking_full_amend_confirm_screen"
            is ModificationConfirmationUIModel.PersonalDetailsModification -> "parking_partial_amend_confirm_screen"
            is ModificationConfirmationUIModel.CancellationBookingModification -> "parking_cancel_booking_confirm_screen"
        }

        tracker.trackScreen(screenName)
    }

    override fun trackBackTap(modificationConfirmation: ModificationConfirmationUIModel) {
        val screenName = when (modificationConfirmation) {
            is ModificationConfirmationUIModel.BookingModification -> "full amend confirmation screen"
            is ModificationConfirmationUIModel.PersonalDetailsModification -> "partial amend confirmation screen"
            is ModificationConfirmationUIModel.CancellationBookingModification -> "cancel confirmation screen"
        }
        // For example, a PersonalDetailsModification sends back_to_parking_bookings_tap with
        // screen_name set to partial amend confirmation screen.
        tracker.trackEventWithParam(
            "back_to_parking_bookings_tap",
            "screen_name",
            screenName
        )
    }

    companion object
}
