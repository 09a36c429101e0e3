/*
 * Adapts the card flow's navigate callback to the fragment's NavController. It takes the no-cards
 * action when noCardsLeft is true and the with-cards action otherwise.
 */
package app.payment.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import parking.payment.cards.CardNavigation

class ParkingNavigator(private val fragment: Fragment) : CardNavigation {
    override fun navigate(noCardsLeft: Boolean) {
        when {
            noCardsLeft -> navController.navigate(BookingNavActions.actionNoCards())
            else -> navController.navigate(BookingNavActions.actionWithCards())
        }
    }

    /**
     * Looked up from the fragment on every call, so the fragment must be in a navigation host when
     * navigate runs.
     */
    private val navController: NavController get() = fragment.findNavController()
}
