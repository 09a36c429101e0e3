/*
 * Forwards each FeedbackRepository call unchanged to the given FeedbackDataStore, adding no
 * caching or logic of its own.
 */
package app.feedback

import feedback.FeedbackRepository
import version.AppVersion

class VersionedFeedbackStore(private val dataStore: FeedbackDataStore) : FeedbackRepository {

    override suspend fun getVersion(): AppVersion? =
        dataStore.getVersion()

    override suspend fun setVersion(version: AppVersion) =
        dataStore.setVersion(version)

    override suspend fun clearState() =
        dataStore.clearState()
}
