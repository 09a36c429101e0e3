/*
 * Lists the parking products screen's analytics events: screen view, back, promo code outcome, and
 * arrow up, arrow down and more clicks on a product.
 */
package app.parking.products

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

interface ParkingProductAnalytics {
    fun trackScreenViewed()
    fun trackPromoSuccess(promoCode: String)
    fun trackPromoError(promoCode: String)
    fun trackArrowUpClicked(parkingProductItem: ParkingProductUIModel)
    fun trackArrowDownClicked(parkingProductItem: ParkingProductUIModel)
    fun trackMoreClicked(parkingProductItem: ParkingProductUIModel)
    fun trackBackClicked()
}
