package app.auth

interface SignInNavigator {
    /**
     * Navigation callbacks of the sign-in flow; onSignInSuccess passes the booking-flow flag
     * along.
     */
    fun close()
    fun onSignInSuccess(isBookingFlow: Boolean)
    fun onBackPressed()
    fun onSkip()
}
