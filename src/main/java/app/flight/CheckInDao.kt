/*
 * Upserts a batch of flight check-in rows through Room.
 */
package app.flight

import androidx.room.Dao
import androidx.room.Upsert
import flight.data.FlightCheckInRoomEntity

@Dao
interface CheckInDao {

    @Upsert
    fun insertAll(codeShares: List<FlightCheckInRoomEntity>)
}
