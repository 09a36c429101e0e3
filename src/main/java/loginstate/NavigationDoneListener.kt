/*
 * A single argument-free callback. It does not say which navigation finished.
 */
package loginstate

/**
 * A screen told when a navigation it started is done.
 */
interface NavigationDoneListener {
    fun onNavigationDone()
}
