/*
 * Maps each ParkingProductListAction from the product list screen onto a navigation call, turning
 * the action's payload into the parcel or array the matching NavDirections factory expects. Only
 * the extras, upgrade and credit card actions carry data; PersonalDetailsAction opens personal
 * details with isModifyFlow false, and ReturnAction goes home.
 */
package app.parking.nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import com.selnolin.parking.upgrade.model.ParkingProductUpgradeParcel
import com.selnolin.parking.payment.select.model.toParcelArray
import app.parking.ui2.ParkingProductListAction

class ParkingProductNavigator(private val fragment: Fragment) {
	/**
	 * Resolved from the fragment on every access instead of stored, so the lookup happens only
	 * when navigate runs; findNavController throws if no NavController is found then.
	 */
	private val navController: NavController
		get() = fragment.findNavController()

	fun navigate(action: ParkingProductListAction) {
		when (action) {
			is ParkingProductListAction.ExtrasAction -> {
				navController.navigate(
					ParkingNavActions.actionToExtras(ParkingExtrasParcel(action.extras))
				)
			}
			is ParkingProductListAction.UpgradeAction -> {
				navController.navigate(
					ParkingNavActions.actionToUpgrade(ParkingProductUpgradeParcel(action.upgrade))
				)
			}
			is ParkingProductListAction.PersonalDetailsAction -> {
				navController.navigate(ParkingNavActions.actionToPersonalDetails())
			}
			is ParkingProductListAction.ReturnAction -> {
				navController.navigate(ParkingNavActions.actionToHome())
			}
			is ParkingProductListAction.CreditCardsAction -> {
				navController.navigate(
					ParkingNavActions.actionToSelectCreditCard(
						action.cards.toParcelArray()
					)
				)
			}
		}
	}
}
