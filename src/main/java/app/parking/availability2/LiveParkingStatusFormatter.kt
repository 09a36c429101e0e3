/*
 * Turns a live parking state into a label and wraps an already-formatted update time.
 */
package app.parking.availability2

import com.selnolin.parking.liveavailability.model.LiveParkingState
import text.ParkingLocation

interface LiveParkingStatusFormatter {
    fun getStateLabel(state: LiveParkingState): ParkingLocation

    fun formatUpdatedDate(date: String): String
}
