/*
 * Each method is a one-way notification with no arguments and no result, so any data the presenter
 * needs comes from its own state.
 */
package bookingdetails

/**
 * What the booking details screen tells its presenter: its start and stop, and the user's taps.
 */
interface BookingDetailsPresenter2 {
    fun startPresenting()
    fun stopPresenting()
    fun onDirectionsClicked()
    fun onModifyBookingClicked()
    fun onEditPersonalDetails()
    fun onCancelClicked()
    fun onCancelConfirmed()
    fun onAddToWalletClicked()
}
