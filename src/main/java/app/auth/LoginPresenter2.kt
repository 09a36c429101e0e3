/*
 * Login presenter contract: lifecycle calls plus user actions, including email, credentials,
 * provider sign-in, account creation and guest access.
 */
package app.auth

interface LoginPresenter2 {
    fun stop()
    fun start()
    fun createAccount()
    fun onEmailSubmitted(email: String)
    fun submitLogin(email: String, password: String)
    fun onCredentialsChanged(email: String, password: String)
    fun signInWithProvider()
    fun continueAsGuest()
}
