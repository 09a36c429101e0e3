/*
 * Product click and start and stop callbacks for the parking products screen.
 */
package app.parking.products

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

interface ParkingProductPresenter {
    fun onProductClicked(parkingProduct: ParkingProductUIModel)

    fun onStop()
    fun onStart()
}
