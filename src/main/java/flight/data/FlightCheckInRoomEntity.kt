/*
 * Room table "checkIn" stores check-in windows and locations, each tied to a flight. Its flightId
 * column points at flights.id, and deleting that flight cascades to these rows.
 */
package flight.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName="checkIn",
        foreignKeys = arrayOf(
                ForeignKey(entity = FlightRoomEntity::class,
                            parentColumns = arrayOf("id"),
                            childColumns = arrayOf("flightId"),
                            onDelete = ForeignKey.CASCADE)))
data class FlightCheckInRoomEntity (
    @PrimaryKey(autoGenerate = true) val id: Long?,
    var flightId: String,
    val checkInBeginTimestamp: Long?,
    val checkInEndTimestamp: Long?,
    val checkInLocation: String,
    val additionalInfo: String?
)
