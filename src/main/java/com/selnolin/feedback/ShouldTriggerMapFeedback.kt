package com.selnolin.feedback

import com.selnolin.count.FetchVersionedCount
import com.selnolin.count.model.VersionedCountType

class ShouldTriggerMapFeedback(private val fetchVersionedCount: FetchVersionedCount,
                               private val shouldShowFeedback: ShouldShowFeedback) {

  /**
   * Short-circuits, so the map-open count is fetched only when shouldShow() already allows
   * feedback.
   */
  suspend operator fun invoke() =
    shouldShowFeedback() && isMinCountReached()

  // The map has to have been opened at least three times
  private suspend fun isMinCountReached() =
    fetchVersionedCount.fetch(VersionedCountType.MAP_OPENED)
      .count >= 3

  companion object
}
