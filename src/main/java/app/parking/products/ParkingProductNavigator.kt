/*
 * Opens a product's details, given the chosen product and the whole list it came from.
 */
package app.parking.products

import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

interface ParkingProductNavigator {
    fun openProductDetails(parkingProduct: ParkingProductUIModel, parkingProductList: ParkingProductListUIModel);
}
