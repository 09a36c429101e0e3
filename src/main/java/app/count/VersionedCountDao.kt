/*
 * VersionedCountDaoImpl implements it, and all three calls suspend. save replaces the row for its
 * type, getCount gives null when the type has no row, and resetCount sets the count to zero but
 * keeps the version.
 */
package app.count

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selnolin.count.model.VersionedCountType

/**
 * The versioned_count table of CLT_DATABASE: one count per type, recorded under an app version.
 */
@Dao
interface VersionedCountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(count: VersionedCountEntity)

    @Query("SELECT * FROM versioned_count WHERE id = :type")
    suspend fun getCount(type: VersionedCountType): VersionedCountEntity?

    @Query("UPDATE versioned_count SET count = 0 WHERE id = :type")
    suspend fun resetCount(type: VersionedCountType)
}
