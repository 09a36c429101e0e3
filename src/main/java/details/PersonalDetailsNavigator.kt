/*
 * Implements the payment selection view callbacks by turning each one into a navigation step or a
 * dialog on the given fragment. The NavController is looked up again on every access, so calls
 * must happen while the fragment sits in a navigation host. Several callbacks route to fixed
 * destinations: showLoading opens the dashboard, hideLoading and showError open generic content
 * pages by id, and showEmptyState hides the keyboard before opening the success screen.
 */
package details

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.showDialog
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import ui.extensions.navigateTo
import parking.payment.PaymentSelectView
import com.selnolin.parking.payment.select.model.toParcelArray

class PersonalDetailsNavigator(private val fragment: Fragment) : PaymentSelectView {

    /**
     * Because it is a getter rather than a stored value, it always reflects the fragment's current
     * host.
     */
    private val navController get() = fragment.findNavController()

    override fun showCreditCards(cards: List<CreditCardUIModel>) {
        navController.navigate(
            PersonalDetailsDirections.actionToSelectCreditCard(
                cards.toParcelArray()
            )
        )
    }

    override fun showLoading() {
        navController.navigate(
            PersonalDetailsDirections.actionToDashboard()
        )
    }

    override fun showModificationConfirmation(result: ModificationConfirmationUIModel) {
        // This callback uses the navigateTo extension, while the others call navigate directly.
        navController.navigateTo(
            PersonalDetailsDirections.actionToBookingModificationConfirmation(result)
        )
    }

    override fun openAddVehicle() {
        navController.navigate(R.id.addVehicleFragment)
    }

    override fun close() {
        navController.navigateUp()
    }

    override fun hideLoading() {
        navigateToPage("privacy-notice")
    }

    override fun setConfirmAction(onConfirm: () -> Unit) {
        // Without a context, for example after detach, no dialog appears and onConfirm is never
        // called.
        fragment.context?.let {
            it.showDialog {
                setTitle(R.string.exit_profile_title)
                setMessage(R.string.exit_profile_message)
                setPositiveButton(R.string.exit_profile_confirm) { _, _ -> onConfirm() }
                // A null listener means Cancel only dismisses the dialog.
                setNegativeButton(R.string.action_cancel, null)
            }
        }
    }

    override fun showError() {
        navigateToPage("terms-and-conditions")
    }

    override fun showEmptyState() {
        // With no activity or window, this block is skipped, but navigation to the card page
        // still happens.
        fragment.activity?.window?.let {
            WindowInsetsControllerCompat(it, it.decorView).hide(WindowInsetsCompat.Type.ime())
        }
        navController.navigate(
            PersonalDetailsDirections.actionToSuccess()
        )
    }

    private fun navigateToPage(pageId: String) {
        navController.navigate(
            PersonalDetailsDirections.actionToGenericContent(
                pageId = pageId
            )
        )
    }
}
