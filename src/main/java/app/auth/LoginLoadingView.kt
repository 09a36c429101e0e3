/*
 * Lets a loading screen report whether it belongs to the booking flow.
 */
package app.auth

interface LoginLoadingView {
    fun isBookingFlow(): Boolean
}
