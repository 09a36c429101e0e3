/*
 * resendEmail is given the address on each call; the interface holds none itself.
 */
package app.login

/**
 * The confirmation screen of a password reset: shows where the e-mail went and sends it again.
 */
interface PasswordRecoveryPresenter {
    fun start()
    fun stop()
    fun resendEmail(email: String)
}
