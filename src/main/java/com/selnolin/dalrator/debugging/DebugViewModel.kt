/*
 * Backs a debug screen: each user action either launches work in viewModelScope or pushes a
 * BufferedLogger call through an event channel that the screen observes. Clearing stored
 * permission feedback runs under an error handler. A failure is reported and its message logged
 * through the channel, while success dispatches a flush. Opening the Grab activity goes through
 * launchOnMain.
 */
package com.selnolin.dalrator.debugging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import com.jalsanix.utility.utils.android.extensions.launchWithErrorHandler
import permissions.ClearPermissionFeedback
import navigation.GrabActivityStarter
import logging.ErrorReporter
import app.logging2.BufferedLogger
import events.EventChannel
import events.EventSource

class DebugViewModel(
    private val clearPermissionFeedback: ClearPermissionFeedback,
    private val mobileOrderingHandler: GrabActivityStarter
) : ViewModel() {

    private val eventChannel = EventChannel<BufferedLogger>()

    /**
     * Exposed only as an EventSource, so outside code can observe events but not dispatch them.
     */
    val events: EventSource<BufferedLogger>
        get() = eventChannel

    private fun handleError(error: Throwable) {
        ErrorReporter.report(error)
        eventChannel.dispatchEvent { log(error.message) }
    }

    fun onClearDeniedPermissions() {
        viewModelScope.launchWithErrorHandler(::handleError) {
            clearPermissionFeedback.clear()
            eventChannel.dispatchEvent { flush() }
        }
    }

    fun onClose() {
        eventChannel.dispatchEvent { close() }
    }

    fun onReset() {
        eventChannel.dispatchEvent { start() }
    }

    fun onRefresh() {
        eventChannel.dispatchEvent { stop() }
    }

    fun onFinish() {
        eventChannel.dispatchEvent { reset() }
    }

    fun onOpenGrab() {
        viewModelScope.launchOnMain {
            mobileOrderingHandler.startGrabActivity()
        }
    }
}
