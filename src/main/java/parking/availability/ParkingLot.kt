package parking.availability

import com.selnolin.parking.booking.model.Coordinates
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier
import com.selnolin.parking.liveavailability.model.LiveParkingState

/**
 * Data class representing live parking lot availability information.
 */
data class ParkingLot(
    val id: String,
    val name: String,
    val availableCount: Int?,
    val coordinates: Coordinates?,
    val state: LiveParkingState,
    val type: LiveAvailabilityFilterType,
    val tier: LiveAvailabilityTier,
    val order: Int
)
