/*
 * Holds the count text, state text and live state shown for one parking entry.
 */
package parking.availability.ui

import com.selnolin.parking.liveavailability.model.LiveParkingState
import text.ParkingLocation

data class ParkingStateUIModel(
    val parkingCount: ParkingLocation,
    val stateText: ParkingLocation,
    val state: LiveParkingState,
)
