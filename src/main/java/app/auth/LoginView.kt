package app.auth

/**
 * Loading and error display plus a click handler for each login screen action.
 */
interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun onDismiss()
    fun onSignInClick()
    fun onSkipClick()
    fun onContinueClick()
    fun onBackClick()
    fun onRegisterClick()
    fun onForgotPasswordClick()
}
