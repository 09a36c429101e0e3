/*
 * Declares the analytics callbacks for the parking product extra info screen, each taking the
 * displayed product.
 */
package app.parking.analytics

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

interface ParkingProductAnalytics {
    fun onBookClicked(parkingProduct: ParkingProductUIModel)
    fun onScreenViewed(parkingProduct: ParkingProductUIModel)
    fun onCloseClicked(parkingProduct: ParkingProductUIModel)
}
