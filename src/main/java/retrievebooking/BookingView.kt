/*
 * A passive view. The presenter toggles loading and chooses which message or error to display.
 */
package retrievebooking

/**
 * The retrieve-booking screen as its presenter drives it.
 */
interface BookingView {
    fun showLoading()
    fun hideLoading()
    fun showDefaultMessage()
    fun showEmptyMessage()
    fun showInvalidEmailError()
    fun showGenericError()
}
