package app.auth

/**
 * What the login screen shows: field errors, the login button's state, loading, the guest link
 * of the booking flow, and the messages of a failed login.
 */
interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun showSomething()
    fun enableLoginButton()
    fun showEmptyError()
    fun disableLoginButton()
    fun clearEmailError()
    fun showForgotPasswordLink()
    fun clearPasswordError()
    fun showEmailError()
}
