/*
 * A single read-only flag that the hosting screen supplies.
 */
package loginstate

/**
 * What a screen hosting the login-state component tells it: whether it shows a back button.
 */
interface FragmentCallbacks {
    val backEnabled: Boolean
}
