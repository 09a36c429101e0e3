/*
 * Immutable row data for one live parking availability entry: the location title, optional
 * coordinates, nested parking state, filter type, tier and an integer order. Equality is by value.
 */
package parking.availability.ui

import com.selnolin.parking.booking.model.Coordinates
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier
import text.ParkingLocation

data class LiveParkingAvailabilityUIModel(
    val id: String,
    val title: ParkingLocation,
    val coordinates: Coordinates?,
    val parkingStateUIModel: ParkingStateUIModel,
    val type: LiveAvailabilityFilterType,
    val tier: LiveAvailabilityTier,
    val order: Int,
)
