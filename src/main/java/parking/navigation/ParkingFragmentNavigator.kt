/*
 * Implements ParkingNavigator for one fragment by turning each request into a ParkingNavDirections
 * action on the fragment's NavController. List arguments are wrapped in parcelable forms before
 * navigating, and close pops the top entry off the back stack.
 */
package parking.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import com.selnolin.parking.payment.select.model.toParcelArray
import navigator.ParkingNavigator

class ParkingFragmentNavigator(
  private val fragment: Fragment
) : ParkingNavigator {
  /**
   * The controller is looked up on each access rather than stored, and findNavController throws if
   * the fragment has no NavController at that moment.
   */
  private val navController: NavController
    get() = fragment.findNavController()

  override fun openSelectCreditCard(cards: List<CreditCardUIModel>) {
    navController.navigate(
      ParkingNavDirections.actionToSelectCreditCard(
        cards.toParcelArray()
      )
    )
  }

  override fun openLoading() {
    navController.navigate(ParkingNavDirections.actionToLoading())
  }

  /**
   * Calls the factory with no argument, so isModifyFlow is false.
   */
  override fun openPersonalDetails() {
    navController.navigate(ParkingNavDirections.actionToPersonalDetails())
  }

  override fun close() {
    navController.popBackStack()
  }

  override fun openExtras(extras: List<ParkingExtrasCategory>) {
    navController.navigate(
      ParkingNavDirections.actionToExtras(
        ParkingExtrasParcel(extras)
      )
    )
  }
}
