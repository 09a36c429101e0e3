/*
 * Room builds this query result from one embedded flight row plus its code-share, via-airport and
 * check-in rows, filling each list where a child's flightId equals the flight's id.
 */
package flight.data

import androidx.room.Embedded
import androidx.room.Relation

data class FlightDataModel constructor(
    @Embedded val flight: FlightRoomEntity,
    @Relation(parentColumn = "id", entityColumn = "flightId")
    val codeShares : List<CodeShareRoomEntity>,
    @Relation(parentColumn = "id", entityColumn = "flightId")
    val viaAirports : List<ViaAirportRoomEntity>,
    @Relation(parentColumn = "id", entityColumn = "flightId")
    val checkIns : List<FlightCheckInRoomEntity>
)
