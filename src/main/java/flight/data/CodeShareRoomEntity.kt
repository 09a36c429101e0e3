/*
 * Room table "codeShare" holds code-share flight numbers and airline codes, each tied to a flight.
 * Its flightId column points at flights.id, and when that flight row is deleted, Room's cascade
 * deletes its code-share rows too.
 */
package flight.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName="codeShare",
        foreignKeys = arrayOf(
                ForeignKey(entity = FlightRoomEntity::class,
                            parentColumns = arrayOf("id"),
                            childColumns = arrayOf("flightId"),
                            onDelete = ForeignKey.CASCADE)))
/**
 * A null id before insert lets Room generate the key.
 */
data class CodeShareRoomEntity (
    @PrimaryKey(autoGenerate = true) val id: Long?,
    var flightId: String,
    val codeShareFlightNumber: String,
    val codeShareAirlineTrackNumber: String,
    val iataCodeShareAirline: String,
    val icaoCodeShareAirline: String,
    val iataCodeShareFlightNumber : String,
    val icaoCodeShareFlightNumber : String)
