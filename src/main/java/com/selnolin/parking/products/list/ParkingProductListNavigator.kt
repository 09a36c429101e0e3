/*
 * Maps each ParkingProductListAction to a NavDirections value from ParkingProductListDirections
 * and hands it to the fragment's NavController. Before navigating, action data is wrapped into
 * parcel types or converted to a parcel array.
 */
package com.selnolin.parking.products.list

import app.parking.ui2.ParkingProductListAction
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import com.selnolin.parking.upgrade.model.ParkingProductUpgradeParcel
import com.selnolin.parking.payment.select.model.toParcelArray

class ParkingProductListNavigator(private val fragment: Fragment) {

    /**
     * The controller is looked up on every access rather than cached, so the fragment must be
     * attached to a navigation host whenever navigate runs; otherwise findNavController throws
     * IllegalStateException.
     */
    private val navController: NavController get() = fragment.findNavController()

    fun navigate(action: ParkingProductListAction) {
        // The when is the argument expression, so it must cover every action subtype, and a new
        // subtype will not compile until it gets a branch. PersonalDetailsAction always passes
        // isModifyFlow as false.
        navController.navigate(
            when (action) {
                is ParkingProductListAction.UpgradeAction ->
                    ParkingProductListDirections
                        .actionToUpgrade(ParkingProductUpgradeParcel(action.upgrade))
                is ParkingProductListAction.ExtrasAction ->
                    ParkingProductListDirections
                        .actionToExtras(ParkingExtrasParcel(action.extras))
                is ParkingProductListAction.ReturnAction -> ParkingProductListDirections.actionToStart()
                is ParkingProductListAction.PersonalDetailsAction ->
                    ParkingProductListDirections.actionToPersonalDetails()
                is ParkingProductListAction.CreditCardsAction ->
                    ParkingProductListDirections.actionToSelectCreditCard(action.cards.toParcelArray())
            }
        )
    }
}
