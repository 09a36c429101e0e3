/*
 * Analytics hooks for taps on the register and forgot-password links.
 */
package app.auth

interface LoginTracker {
    fun trackRegisterTap()
    fun trackForgotPasswordTap()
}
