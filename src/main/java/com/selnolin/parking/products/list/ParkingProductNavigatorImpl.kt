/*
 * Opens the parking product details screen from the product list by navigating along the generated
 * list-to-details action. The action carries both the chosen product and the whole list model.
 */
package com.selnolin.parking.products.list

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.parking.products.ParkingProductNavigator
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

class ParkingProductNavigatorImpl(
    private val fragment: Fragment
) : ParkingProductNavigator {

    /**
     * The getter runs on every access, so the controller is looked up from the fragment when
     * navigation happens rather than when this object is built.
     */
    private val navController: NavController get() = fragment.findNavController()

    override fun openProductDetails(parkingProduct: ParkingProductUIModel, parkingProductList: ParkingProductListUIModel) {
        navController.navigate(ParkingProductListDirections.actionToParkingProductDetails(parkingProduct, parkingProductList))
    }
}
