/*
 * Pairs optional coordinates with an integer order for availability content.
 */
package app.parking.availability

import com.selnolin.parking.booking.model.Coordinates

data class ParkingAvailabilityContentModel(
    val coordinates: Coordinates?,
    val order: Int
)
