/*
 * Analytics events the registration screen can report, implemented by RegisterAnalyticsTracker.
 */
package app.register

interface RegisterAnalytics {

    fun trackScreenClose()

    fun trackLinkTap(url: String)

    fun trackScreenView()

    fun trackButtonTap()

    fun trackValidationError(inputField: String, errorMessage: String)

    fun trackExternalLinkTap(url: String)
}
