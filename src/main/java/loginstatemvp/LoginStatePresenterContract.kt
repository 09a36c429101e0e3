/*
 * Lifecycle hooks: call onStart when the screen starts and onStop when it stops.
 */
package loginstatemvp

/**
 * The login-state component's presenter, observing while its screen is started.
 */
interface LoginStatePresenterContract {
    fun onStart()
    fun onStop()
}
