/*
 * Delegates the reset of one count type to the repository and returns that suspend call's result.
 */
package versioncount

import app.count2.CountRepository
import com.selnolin.count.model.VersionedCountType

/** Sets the stored count of the given kind back to zero. */
class ClearVersionedCount(private val repository: CountRepository) {
    suspend fun clear(type: VersionedCountType) = repository.resetCount(type)
}
