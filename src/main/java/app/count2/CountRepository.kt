/*
 * Suspending store of versioned counts: save one, fetch one by type (possibly null), or reset a
 * type.
 */
package app.count2

import com.selnolin.count.model.VersionedCountType
import count.model.VersionedCount

interface CountRepository{
    suspend fun saveCount(newCount: VersionedCount)
    suspend fun getCount(type: VersionedCountType): VersionedCount?
    suspend fun resetCount(type: VersionedCountType)
}
