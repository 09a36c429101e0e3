/*
 * Exposes that address through one getter that returns a non-null String.
 */
package app.login

/**
 * The e-mail address the reset was requested for.
 */
interface PasswordRecoveryConfirmView {
    fun getEmail(): String
}
