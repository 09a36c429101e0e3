/*
 * Runs the version check in FetchVersionedCount, adds one to the resulting count, saves it and
 * returns the saved copy.
 */
package com.selnolin.count

import app.count2.CountRepository
import com.selnolin.count.model.VersionedCountType

class IncrementVersionedCount(
    private val repository: CountRepository,
    private val fetchVersionedCount: FetchVersionedCount
) {
    suspend fun increment(type: VersionedCountType) = fetchVersionedCount
        .fetch(type)
        .let {
            it.copy(count = it.count + 1)
        }
        .also {
            repository.saveCount(it)
        }
}
