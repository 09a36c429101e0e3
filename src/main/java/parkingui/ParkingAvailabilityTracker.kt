/*
 * Five calls, one per screen step. Entry and exit carry the chosen zoned date-time.
 */
package parkingui

import java.time.ZonedDateTime

/**
 * Analytics of the parking search screen.
 */
interface ParkingAvailabilityTracker {
    fun trackOpened()

    fun trackScreen()

    fun trackEntry(entryDateTime: ZonedDateTime)

    fun trackExit(exitDateTime: ZonedDateTime)

    fun trackSearch()
}
