package app.auth

/**
 * Presenter actions for the sign-in, registration and forgot-password steps.
 */
interface LoginPresenter2 {
    fun showSignIn()
    fun showRegister()
    fun showForgotPassword()
    fun onEmailEntered(email: String)
    fun onSignIn(email: String, password: String)
    fun onRegister(email: String, password: String)
    fun onForgotPassword()
    fun onBack()
}
