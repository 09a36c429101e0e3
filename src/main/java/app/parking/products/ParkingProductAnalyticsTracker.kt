/*
 * Maps each parking products screen action onto one AnalyticsTracker call under a fixed event
 * name. Screen view and back send bare events, promo outcomes add the code under "promocode", and
 * the three product clicks share a two-entry parameter map built from the clicked product.
 */
package app.parking.products

import analytics.AnalyticsTracker
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

class ParkingProductAnalyticsTracker(
    private val tracker: AnalyticsTracker
) : ParkingProductAnalytics {

    override fun trackScreenViewed() {
        tracker.trackEvent(ANALYTICS_TITLE)
    }

    override fun trackPromoSuccess(promoCode: String) {
        tracker.trackEventWithParam(ANALYTICS_PROMO_SUCCESS, PARAM_PROMO_CODE, promoCode)
    }

    override fun trackPromoError(promoCode: String) {
        tracker.trackEventWithParam(ANALYTICS_PROMO_ERROR, PARAM_PROMO_CODE, promoCode)
    }

    override fun trackArrowUpClicked(parkingProductItem: ParkingProductUIModel) {
        tracker.trackEventWithParams(ANALYTICS_ARROW_UP, buildProductParams(parkingProductItem))
    }

    override fun trackArrowDownClicked(parkingProductItem: ParkingProductUIModel) {
        tracker.trackEventWithParams(ANALYTICS_ARROW_DOWN, buildProductParams(parkingProductItem))
    }

    override fun trackMoreClicked(parkingProductItem: ParkingProductUIModel) {
        tracker.trackEventWithParams(ANALYTICS_MORE, buildProductParams(parkingProductItem))
    }

    override fun trackBackClicked() {
        tracker.trackEvent(ANALYTICS_BACK)
    }

    /**
     * For a product titled "Economy" with id 12 this gives product_name=Economy and id=12; the id
     * is always sent as text.
     */
    private fun buildProductParams(parkingProductItem: ParkingProductUIModel) : Map<String, String> {
        return mapOf(
            "product_name" to parkingProductItem.title,
            "id" to parkingProductItem.id.toString()
        )
    }

    companion object {
        /**
         * Each constant is the exact event name sent for its action, so editing one changes what
         * is recorded for it.
         */
        private const val ANALYTICS_TITLE = "parking_options_screen"
        private const val ANALYTICS_PROMO_SUCCESS = "parking_availability_promotion_succes"
        private const val ANALYTICS_PROMO_ERROR = "parking_availability_promotion_error"
        private const val ANALYTICS_BACK = "parking_options_screen_back"

        private const val ANALYTICS_ARROW_DOWN = "parking_product_details_arrow_down"
        private const val ANALYTICS_ARROW_UP = "parking_product_details_arrow_up"
        private const val ANALYTICS_MORE = "parking_product_details_more"

        /**
         * The single parameter key shared by both promo events.
         */
        private const val PARAM_PROMO_CODE = "promocode"
    }
}
