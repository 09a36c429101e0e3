/*
 * Upserts a list of code-share rows into the Room database.
 */
package app.flight

import androidx.room.Dao
import androidx.room.Upsert
import flight.data.CodeShareRoomEntity

@Dao
interface CodeShareDao {
    @Upsert
    fun insertAll(codeShares: List<CodeShareRoomEntity>)
}
