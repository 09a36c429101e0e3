/*
 * Marks feedback as answered by fetching the remote config and saving that result as the feedback
 * repository's version.
 */
package com.selnolin.feedback

import app.di.factories.RemoteConfigSource
import feedback.FeedbackRepository

class StoreFeedbackAnswered(private val versionRepository: RemoteConfigSource,
                            private val feedbackRepository: FeedbackRepository) {

  suspend operator fun invoke() {
    feedbackRepository.setVersion(versionRepository.fetchConfig())
  }

}
