/*
 * Reports parking product screen interactions to an analytics tracker. Each callback sends one
 * named event, and all of them carry the same product parameters built by toParams.
 */
package app.parking.analytics

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import analytics.AnalyticsTracker

class ParkingProductAnalyticsImpl(private val tracker: AnalyticsTracker) : ParkingProductAnalytics {
    override fun onBookClicked(parkingProduct: ParkingProductUIModel) {
        tracker.trackEvent(EVENT_PARKING_PRODUCT_EXTRA_INFO_SCREEN_BOOK, parkingProduct.toParams())
    }

    override fun onScreenViewed(parkingProduct: ParkingProductUIModel) {
        tracker.trackEvent(EVENT_PARKING_PRODUCT_EXTRA_INFO_SCREEN, parkingProduct.toParams())
    }

    override fun onCloseClicked(parkingProduct: ParkingProductUIModel) {
        tracker.trackEvent(EVENT_PARKING_PRODUCT_EXTRA_INFO_SCREEN_CLOSE, parkingProduct.toParams())
    }

    /**
     * Maps the product to string parameters. For a product with id 42 and title Premium, this
     * gives product_name=Premium and id=42.
     */
    private fun ParkingProductUIModel.toParams() = mapOf(
        PARAM_PRODUCT_NAME to title,
        PARAM_PRODUCT_ID to id.toString()
    )

    companion object {
        const val EVENT_PARKING_PRODUCT_EXTRA_INFO_SCREEN = "parking_product_extra_info_screen"
        const val EVENT_PARKING_PRODUCT_EXTRA_INFO_SCREEN_BOOK = "parking_product_extra_info_screen_book"
        const val EVENT_PARKING_PRODUCT_EXTRA_INFO_SCREEN_CLOSE = "parking_product_extra_info_screen_close"

        const val PARAM_PRODUCT_NAME = "product_name"
        // toParams uses these keys for every event, so all three events carry the same parameter
        // names.
        const val PARAM_PRODUCT_ID = "id"
    }
}
