package retrievebooking

/**
 * What the retrieve-booking screen tells its presenter: a booking reference and e-mail to look up,
 * and that its view is destroyed.
 */
interface RetrieveBookingPresenterContract {
    fun onSubmit(reference: String, email: String)
    fun onDestroy()
}
