/*
 * Fetches the remote-config version, then returns the stored count for a type. If no count is
 * stored, or the stored one belongs to an older version, it first saves and returns a fresh zero
 * count.
 */
package com.selnolin.count

import app.count2.CountRepository
import count.model.VersionedCount
import app.di.factories.RemoteConfigSource
import version.AppVersion
import com.selnolin.count.model.VersionedCountType

class FetchVersionedCount(
    private val repository: CountRepository,
    private val versionRepository: RemoteConfigSource
) {
    suspend fun fetch(type: VersionedCountType) = versionRepository.fetchConfig().let { version ->
        val count = repository.getCount(type)
        // A stored count at version 1.2 with config at 1.3 is replaced; equal versions keep the
        // stored count.
        if (count == null || version > count.version) {
            resetCount(type, version)
        } else {
            count
        }
    }

    private suspend fun resetCount(type: VersionedCountType, newVersion: AppVersion) =
        VersionedCount(type, newVersion, 0).also {
            repository.saveCount(it)
        }
}
