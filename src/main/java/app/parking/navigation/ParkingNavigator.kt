/*
 * Carries out ParkingExtrasNavigator requests for a fragment by navigating with
 * ParkingNavDirections or popping the back stack.
 */
package app.parking.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import parking.extras.ParkingExtrasNavigator
import com.selnolin.parking.payment.select.model.toParcelArray

class ParkingNavigator(private val fragment: Fragment) : ParkingExtrasNavigator {
    /**
     * Looked up on every access instead of stored, so each call needs the fragment to be attached
     * inside a navigation host at that moment.
     */
    private val navController: NavController
        get() {
            return fragment.findNavController()
        }

    override fun showCards(cards: List<CreditCardUIModel>) {
        // The cards are turned into a parcel array for the arguments.
        navController.navigate(ParkingNavDirections.actionToSelectCreditCard(cards.toParcelArray()))
    }

    override fun showLoading() {
        navController.navigate(ParkingNavDirections.actionToDefault())
    }

    /**
     * Navigates to personal details with isModifyFlow false.
     */
    override fun hideLoading() {
        navController.navigate(ParkingNavDirections.actionToPersonalDetails())
    }

    override fun close() {
        navController.popBackStack()
    }

    override fun showDescription(description: String) {
        navController.navigate(ParkingNavDirections.actionToMarkdown(description))
    }
}
