/*
 * Turns an EventFlow into a one-shot side effect inside a composable, collecting the latest event
 * only while the lifecycle allows it and handing each event's content to the most recent collector
 * lambda.
 */
package com.jalsanix.utility.poser.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import events.EventFlow
import kotlinx.coroutines.launch

@Composable
internal fun <T : Any> EventFlow<T>.RetrieveAsEffect(vararg keys: Any?, collector: suspend (T) -> Unit) {
    // Starts as null, so no effect is created until the first event arrives.
    val lifecycleAwareFlow = this.collectAsStateWithLifecycle(initialValue = null).value
    val scope = rememberCoroutineScope()
    // Lets a running effect call a collector passed in a later recomposition without restarting
    // the effect.
    val collectorUpdated = rememberUpdatedState(collector)

    lifecycleAwareFlow?.let { event ->
        // Restarts for every new event; its content is consumed once and passed to the latest collector
        LaunchedEffect(*keys, event) {
            event.getContentIfNotHandled()
                ?.let {
                    // Runs in the composition's scope, so a newer event or key change restarting
                    // the effect does not cancel a collector already running.
                    scope.launch {
                        collectorUpdated.value
                            .invoke(it)
                    }
                }
        }
    }
}
