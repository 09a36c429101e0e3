/*
 * Turns the callbacks that a Locus injector accepts into a cold Flow of PoiEffect values, exposed
 * as events. Collecting the flow registers handlers for failures, phone taps, URL taps, progress
 * and warnings. Failures pass through the error mapper, and progress reaching 1.0 emits Dismissed.
 * Cancelling the collector clears the handlers again.
 */
package com.selnolin.dorvomex.data

import app.poi.model.PoiEffect
import app.poi2.PoiEventSource
import app.poi4.ErrorMapper
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import dorvomex.extensions.clearListeners
import dorvomex.extensions.setFailureHandler
import dorvomex.extensions.setPhoneClickHandler
import dorvomex.extensions.setProgressHandler
import dorvomex.extensions.setUrlClickHandler
import dorvomex.extensions.setWarningHandler
import logging.ErrorReporter

class LocusEventListener constructor(
    locusInjector: LLDependencyInjector,
    private val locusErrorMapper: ErrorMapper
) : PoiEventSource {

    /**
     * Built once, but as a callbackFlow it registers handlers only when collected, and again on
     * every new collection.
     */
    private val listeningFlow: Flow<PoiEffect> = createListeningFlow(locusInjector)

    override val events: Flow<PoiEffect>
        get() = listeningFlow

    /**
     * Creates a callback flow of [PoiEffect] events coming from Locus.
     */
    private fun createListeningFlow(injector: LLDependencyInjector): Flow<PoiEffect> = callbackFlow {

        // trySend never suspends, so a callback does not wait if the channel cannot accept the
        // event; the result is ignored.
        injector.setFailureHandler { throwable ->
            trySend(PoiEffect.Error(locusErrorMapper.toLocusMapError(throwable)))
        }
        injector.setPhoneClickHandler { phoneNumber ->
            trySend(PoiEffect.PhoneSelected(phoneNumber))
        }
        injector.setUrlClickHandler { urlOrLink ->
            trySend(PoiEffect.UrlSelected(urlOrLink))
        }
        // Progress is a fraction: 0.5 logs as "0.5/1.0", and only values of 1.0 or more emit
        // Dismissed, once per such call.
        injector.setProgressHandler { progress, message ->
            ErrorReporter.log("Locus progress $progress/1.0:\n$message")
            // Send an event when we just finished up - when this function has been called with 100%
            if (progress >= 1.0) {
                trySend(PoiEffect.Dismissed)
            }
        }
        // Warnings only reach the reporter and produce no event.
        injector.setWarningHandler(ErrorReporter.Companion::warning)


        // Keeps the producer alive until the collector cancels, then detaches every handler from
        // the injector.
        awaitClose { injector.clearListeners() }
    }
}
