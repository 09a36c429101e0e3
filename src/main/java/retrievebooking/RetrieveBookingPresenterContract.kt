/*
 * A presenter contract with one entry point. Both values arrive as plain strings that the
 * presenter must check.
 */
package retrievebooking

/**
 * What the retrieve-booking screen tells its presenter: a booking reference and e-mail to look up.
 */
interface RetrieveBookingPresenterContract {
    fun onSubmit(reference: String, email: String)
}
