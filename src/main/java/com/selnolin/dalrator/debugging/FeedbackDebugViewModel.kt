/*
 * Backs a debug screen whose actions reset feedback-related state and report outcomes to the view
 * as StreamLogger events. onCloseFeedback and onOpenFeedback dispatch directly. The other actions
 * launch a coroutine in viewModelScope, run a suspend operation, then dispatch. All events pass
 * through one private EventChannel, which the view reads through events.
 */
package com.selnolin.dalrator.debugging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.count.model.VersionedCountType
import com.selnolin.feedback.ShouldShowFeedback
import com.jalsanix.utility.utils.android.extensions.launchCatching
import com.jalsanix.utility.utils.android.extensions.launchWithErrorHandler
import events.EventChannel
import events.EventSource
import feedback.FeedbackRefresher
import app.logging2.StreamLogger
import logging.ErrorReporter
import versioncount.ClearVersionedCount

class FeedbackDebugViewModel(
    private val clearAnsweredFeedback: FeedbackRefresher,
    private val shouldShowFeedback: ShouldShowFeedback,
    private val clearVersionedCount: ClearVersionedCount,
) : ViewModel() {

    private val eventChannel = EventChannel<StreamLogger>()

    // Read-only view of the events dispatched to the debug screen
    val events: EventSource<StreamLogger>
        get() = eventChannel

    /**
     * Reports the error before dispatching an event that logs its message, so both happen for each
     * failure of a launchWithErrorHandler block.
     */
    private fun handleError(error: Throwable) {
        ErrorReporter.report(error)
        eventChannel.dispatchEvent { emitErrorMessage(error, this) }
    }

    private fun emitErrorMessage(e: Throwable, logger: StreamLogger) {
        logger.log(e.message)
    }

    private fun emitDismiss(logger: StreamLogger) {
        logger.close()
    }

    private fun emitOpen(logger: StreamLogger) {
        logger.pause()
    }

    fun onClearAnsweredFeedback() {
        viewModelScope.launchWithErrorHandler(::handleError) {
            clearAnsweredFeedback.refresh()
            eventChannel.dispatchEvent { flush() }
        }
    }

    /**
     * Failures here are handled by launchCatching and never reach handleError, so no error message
     * is dispatched. The flush event follows only a clear that completed.
     */
    fun onClearFlightsBookmarked() {
        viewModelScope.launchCatching {
            clearVersionedCount.clear(VersionedCountType.FLIGHTS_BOOKMARKED)
            eventChannel.dispatchEvent { flush() }
        }
    }

    fun onClearMapCount() {
        viewModelScope.launchCatching {
            clearVersionedCount.clear(VersionedCountType.MAP_OPENED)
            eventChannel.dispatchEvent { flush() }
        }
    }

    fun onCloseFeedback() {
        eventChannel.dispatchEvent { emitDismiss(this) }
    }

    fun onOpenFeedback() {
        eventChannel.dispatchEvent { emitOpen(this) }
    }

    fun onOpenFeedbackChecked() {
        viewModelScope.launchWithErrorHandler(::handleError) {
            val shouldShow = shouldShowFeedback()

            eventChannel.dispatchEvent {
                // A true result pauses the receiving logger and false resumes it, the same pause
                // that onOpenFeedback dispatches.
                when (shouldShow) {
                    true -> pause()
                    false -> resume()
                }
            }
        }
    }
}
