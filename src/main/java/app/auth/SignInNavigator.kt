package app.auth

interface SignInNavigator {
    /**
     * Navigation callbacks of the sign-in flow; navigateToRegister passes the booking-flow flag
     * along.
     */
    fun close()
    fun navigateToRegister(isBookingFlow: Boolean)
    fun navigateToParkingAvailability()
    fun navigateToRegisterDefault()
}
