/*
 * Pairs a last update time with the live availability of each parking lot.
 */
package parking.availability

import java.time.ZonedDateTime

data class LiveParkingAvailability(
    val lastUpdate: ZonedDateTime,
    val parkingLotAvailabilities: List<ParkingLot>
)
