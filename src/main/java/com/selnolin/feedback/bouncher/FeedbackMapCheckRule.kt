/*
 * Acts as a Loader that yields a FeedbackContext once ShouldTriggerMapFeedback holds and null
 * otherwise. It logs a navigated-maps event on the positive path.
 */
package com.selnolin.feedback.bouncher

import app.feedback.factory.FeedbackContext
import com.selnolin.feedback.ShouldTriggerMapFeedback
import feedback.FeedbackAnalytics
import app.coroutine.loading.Loader
import javax.inject.Provider

class FeedbackMapCheckRule(private val actionProvider: Provider<FeedbackContext>,
                           private val shouldTriggerMapFeedback: ShouldTriggerMapFeedback,
                           private val tracker: FeedbackAnalytics) : Loader<FeedbackContext?> {
  /**
   * The check needs ShouldShowFeedback and a MAP_OPENED count of at least three; with a count of 2
   * it fails and load returns null.
   */
  override suspend fun load(): FeedbackContext? = if (shouldTriggerMapFeedback()) {
    tracker.trackNavigatedMaps()
    actionProvider.get()
  } else null

}
