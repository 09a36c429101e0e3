/*
 * Acts as a Loader that yields a FeedbackContext only when ShouldShowFeedback passes, recording a
 * parking event first; otherwise it yields null.
 */
package com.selnolin.feedback.bouncher

import app.feedback.factory.FeedbackContext
import com.selnolin.feedback.ShouldShowFeedback
import feedback.FeedbackAnalytics
import app.coroutine.loading.Loader
import javax.inject.Provider

class FeedbackBookingRule(private val actionProvider: Provider<FeedbackContext>,
                          private val shouldShowFeedback: ShouldShowFeedback,
                          private val tracker: FeedbackAnalytics) : Loader<FeedbackContext?> {
  /**
   * The provider is read only on success, so a false check requests no context.
   */
  override suspend fun load(): FeedbackContext? = if (shouldShowFeedback()) {
    tracker.trackParking()
    actionProvider.get()
  } else null
}
