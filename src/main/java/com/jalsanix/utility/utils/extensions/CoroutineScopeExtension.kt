/*
 * Provides coroutine launch helpers built on launch with try/catch, plus a wrapper that shares a
 * Flow as an eagerly started StateFlow. launchCatching and the Android-side helpers all route
 * through launchWithErrorHandler.
 */
package com.jalsanix.utility.utils.extensions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn as shareAsState
import kotlinx.coroutines.launch

/**
 * Launches [block]; a failure other than cancellation goes to [errorHandler], or is thrown on to
 * the scope when there is none.
 */
fun CoroutineScope.launchWithErrorHandler(
    errorHandler: (suspend (Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launch {
    try {
        block()
    } catch (cancellation: CancellationException) {
        // Rethrown so that cancellation ends the coroutine as cancelled instead of reaching the
        // error handler.
        throw cancellation
    } catch (throwable: Throwable) {
        // invoke returns Unit, never null, so the elvis throws only when errorHandler is null. An
        // exception thrown by the handler itself reaches the scope.
        errorHandler?.invoke(throwable) ?: throw throwable
    }
}

/**
 * Like [launchWithErrorHandler], with a plain error callback; without one the failure is dropped.
 */
fun CoroutineScope.launchCatching(
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = launchWithErrorHandler({ onError(it) }, block)

/**
 * Nothing is caught here, so a failure goes to the scope's normal handling.
 */
fun CoroutineScope.launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main, block = block)

/**
 * Shares this flow as a StateFlow in [scope], starting at once with [initialValue].
 */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    shareAsState(scope, SharingStarted.Eagerly, initialValue)

/**
 * Same as stateIn: the upstream is collected at once and for as long as scope lives, even with no
 * subscribers.
 */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, initialValue)
