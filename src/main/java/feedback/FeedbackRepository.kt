/*
 * Suspending storage for an app version and for feedback state that can be cleared.
 */
package feedback

import version.AppVersion

interface FeedbackRepository {
    suspend fun getVersion(): AppVersion?
    suspend fun setVersion(version: AppVersion)
    suspend fun clearState()
}
