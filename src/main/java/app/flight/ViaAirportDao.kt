/*
 * Upserts a list of via-airport rows into the Room database.
 */
package app.flight

import androidx.room.Dao
import androidx.room.Upsert
import flight.data.ViaAirportRoomEntity

@Dao
interface ViaAirportDao {
    @Upsert
    fun insertAll(viaAirports: List<ViaAirportRoomEntity>)
}
