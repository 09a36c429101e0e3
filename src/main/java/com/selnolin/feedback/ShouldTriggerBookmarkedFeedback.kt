/*
 * Triggers feedback once feedback is due and at least three flights are bookmarked; the count is
 * fetched only when ShouldShowFeedback allows it.
 */
package com.selnolin.feedback

import com.selnolin.count.FetchVersionedCount
import com.selnolin.count.model.VersionedCountType

class ShouldTriggerBookmarkedFeedback(
    private val fetchVersionedCount: FetchVersionedCount,
    private val shouldShowFeedback: ShouldShowFeedback
) {
    suspend operator fun invoke(): Boolean {
        if (!shouldShowFeedback()) {
            return false
        }

        return isMinCountReached()
    }

    private suspend fun isMinCountReached(): Boolean {
        val count =
            fetchVersionedCount.fetch(VersionedCountType.FLIGHTS_BOOKMARKED)
        // Inclusive bound: 2 bookmarks gives false, 3 gives true.
        return count.count >= 3
    }

    companion object
}
