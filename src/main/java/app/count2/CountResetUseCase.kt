/*
 * Resets a count type by handing it straight to the repository's resetCount.
 */
package app.count2

import com.selnolin.count.model.VersionedCountType

class CountResetUseCase(private val repository: CountRepository) {

    suspend fun reset(type: VersionedCountType) = repository.resetCount(type)
}
