/*
 * Screen contract for picking a payment card; callers switch it between loading, card list, empty
 * and error states, and use it to confirm a modification, close or open vehicle adding.
 */
package parking.payment

import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

interface PaymentSelectView {
    fun showCreditCards(cards: List<CreditCardUIModel>)
    fun showModificationConfirmation(result: ModificationConfirmationUIModel)
    fun showLoading()
    fun hideLoading()
    fun setConfirmAction(onConfirm: () -> Unit)
    fun close()
    fun showError()
    fun showEmptyState()
    fun openAddVehicle()
}
