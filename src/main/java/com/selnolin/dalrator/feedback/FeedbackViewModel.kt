/*
 * Turns the feedback prompt's user actions into AlertLifecycle events, which the screen reads
 * through `event`. Dismiss, close, submit and skip also record that the feedback was answered;
 * opening the form or the survey only sends an event.
 */
package com.selnolin.dalrator.feedback

import alert.lifecycle.AlertLifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.feedback.StoreFeedbackAnswered
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import events.EventChannel
import events.EventSource
import logging.ErrorReporter

class FeedbackViewModel(
    private val storeFeedbackAnswered: StoreFeedbackAnswered,
) : ViewModel() {

    /**
     * Kept private so only this class can dispatch events; callers get it only as the read-only
     * EventSource.
     */
    private val events = EventChannel<AlertLifecycle>()
    val event: EventSource<AlertLifecycle>
        get() = events

    fun onDismissed() {
        markAnsweredAndClose()
    }

    fun submitFeedback() {
        markFeedbackAnswered()
        events.dispatchEvent { start() }
    }

    fun openFeedbackForm() {
        events.dispatchEvent { stop() }
    }

    fun onCloseClicked() {
        markAnsweredAndClose()
    }

    fun openSurvey() {
        events.dispatchEvent { resume() }
    }

    fun skipFeedback() {
        markFeedbackAnswered()
        events.dispatchEvent { pause() }
    }

    private fun markAnsweredAndClose() {
        markFeedbackAnswered()
        events.dispatchEvent { close() }
    }

    /**
     * Runs the store use case on viewModelScope and passes any error to ErrorReporter instead of
     * throwing it to the caller.
     */
    private fun markFeedbackAnswered() {
        viewModelScope.launchOnMain(
            onError = ErrorReporter.Companion::forwardError,
            block = { storeFeedbackAnswered.invoke() },
        )
    }
}
