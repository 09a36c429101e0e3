/*
 * Acts as a Loader that returns a FeedbackContext when ShouldTriggerBookmarkedFeedback is true,
 * after recording a bookmarked-flight event. It returns null when the check is false.
 */
package com.selnolin.feedback.bouncher

import app.feedback.factory.FeedbackContext
import com.selnolin.feedback.ShouldTriggerBookmarkedFeedback
import feedback.FeedbackAnalytics
import app.coroutine.loading.Loader
import javax.inject.Provider

class FeedbackBookmarkedCheckRule(private val actionProvider: Provider<FeedbackContext>,
                                  private val shouldTriggerBookmarkedFeedback: ShouldTriggerBookmarkedFeedback,
                                  private val tracker: FeedbackAnalytics) : Loader<FeedbackContext?> {
  /**
   * Tracking runs before the provider call, so the event is logged even if obtaining the context
   * throws.
   */
  override suspend fun load(): FeedbackContext? = if (shouldTriggerBookmarkedFeedback()) {
    tracker.trackFlightBookmarked()
    actionProvider.get()
  } else null
}
