/*
 * Declares the payment screen's analytics callbacks: close, manage, add new, view and pay.
 */
package parking.payment.cards

interface PaymentScreenEvents {
    fun trackScreenClose()
    fun trackManageTap()
    fun trackAddNewTap()
    fun trackScreenView()
    fun trackPayTap()
}
