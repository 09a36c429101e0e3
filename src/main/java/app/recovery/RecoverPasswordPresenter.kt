/*
 * Single action: start a password reset request for the given email.
 */
package app.recovery

interface RecoverPasswordPresenter {
    fun recoverPassword(email: String)
}
