/*
 * Tracks analytics for the parking flow. Purchases are handed to the payment tracker as whole
 * bookings. Product picks become one named event with title and id parameters.
 */
package app.parking.tracking

import app.booking.flow.OngoingBooking
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import analytics.AnalyticsTracker
import tracking.PaymentTracker

class ParkingAnalyticsTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val ecommerceTracker: PaymentTracker
) {
    fun trackBooking(booking: OngoingBooking) {
        ecommerceTracker.trackPurchase(booking)
    }

    /**
     * The id is sent in its string form under the key "id", so an id of 42 becomes "42". The title
     * goes under "product_name".
     */
    fun trackProductSelection(parkingProductItem: ParkingProductUIModel) {
        analyticsTracker.trackEvent(
            event = PARKING_OPTION_SELECT_TAP_EVENT,
            params = mapOf(
                PRODUCT_NAME_PROPERTY to parkingProductItem.title,
                IDENTIFIER_PROPERTY to parkingProductItem.id.toString()
            )
        )
    }

    companion object {
        private const val PARKING_OPTION_SELECT_TAP_EVENT = "parking_option_select_tap"
        private const val PRODUCT_NAME_PROPERTY = "product_name"
        private const val IDENTIFIER_PROPERTY = "id"
    }
}
