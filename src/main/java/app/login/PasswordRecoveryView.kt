/*
 * showEmail receives the address to display, while showError carries no detail of the failure.
 */
package app.login

/**
 * What the confirmation screen of a password reset shows.
 */
interface PasswordRecoveryView {
    fun showEmail(email: String)
    fun showError()
}
