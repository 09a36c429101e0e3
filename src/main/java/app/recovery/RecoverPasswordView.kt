/*
 * UI callbacks the presenter drives: loading on and off, request finished, and two error messages.
 */
package app.recovery

interface RecoverPasswordView {
    fun showInvalidEmailError()
    fun showGenericError()
    fun showLoading()
    fun hideLoading()
    fun onRequestFinished()
}
