/*
 * Navigation hook the presenter calls with the email once a reset request completes.
 */
package app.recovery

interface RecoverPasswordNavigator {
    fun showConfirmation(email: String)
}
