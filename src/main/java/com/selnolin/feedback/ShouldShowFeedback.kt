/*
 * Decides whether feedback may be asked for: always when no version is stored yet, otherwise only
 * when the stored version is lower than the fetched one.
 */
package com.selnolin.feedback

import app.di.factories.RemoteConfigSource
import feedback.FeedbackRepository

class ShouldShowFeedback(
    private val versionRepository: RemoteConfigSource,
    private val feedbackRepository: FeedbackRepository
) {
    suspend operator fun invoke(): Boolean {
        val lastFeedbackVersion = feedbackRepository.getVersion() ?: return true
        val oldVersion = lastFeedbackVersion
        val newVersion = versionRepository.fetchConfig()
        return oldVersion < newVersion
    }
}
