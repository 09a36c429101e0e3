/*
 * Three argument-free display calls, one for each state a presenter can show.
 */
package loginstatemvp

/**
 * The login state as a screen shows it: signed in, signed out, or no state to show.
 */
interface LoginStateView {
    fun showLoggedIn()
    fun showLoggedOut()
    fun showError()
}
