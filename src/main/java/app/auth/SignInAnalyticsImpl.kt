package app.auth

import analytics.AnalyticsTracker

/**
 * Analytics tracker for Sign In / Registration flows.
 * Delegates to the shared [AnalyticsTracker].
 */
class SignInAnalyticsImpl(
    private val tracker: AnalyticsTracker
) : LoginTracker {

    override fun trackRegisterTap() {
        // Event names are literal strings passed as-is to the shared tracker, so renaming one
        // records a different event.
        tracker.track("sign_in_register_tap")
    }

    override fun trackForgotPasswordTap() {
        tracker.track("sign_in_forgot_password_tap")
    }

    companion object
}
