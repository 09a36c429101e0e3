/*
 * The navigation port that the presenter calls. close is its only exit.
 */
package retrievebooking

/**
 * Leaves the retrieve-booking screen once the booking is found.
 */
interface BookingNavigator {
    fun close()
}
