/*
 * Gives short names for launching coroutines with error handling, collecting flows against a
 * lifecycle, and switching a MutableStateFlow<UIState> between states. Every function forwards to
 * another one: launches end in launchWithErrorHandler of the utils.extensions package, collects in
 * collectWhen at STARTED, and state setters in setLoadingState, setNormalState or setErrorState.
 */
package com.jalsanix.utility.utils.android.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.extensions.launchWithErrorHandler as launchWithHandler
import io.reactivex.Maybe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus

/**
 * With a null errorHandler, a failure other than cancellation is rethrown to the scope; with a
 * handler, the failure is passed to it instead.
 */
fun CoroutineScope.launchWithErrorHandler(
    errorHandler: (suspend (Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchWithHandler(errorHandler, block)

/**
 * Launches [block]; a failure other than cancellation is handed to [onError] instead of the scope.
 */
fun CoroutineScope.launchCatching(
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = launchWithHandler({ onError(it) }, block)

/**
 * Same as launchCatching; with the default onError, a failure is silently dropped.
 */
fun CoroutineScope.launchSafely(
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = launchCatching(onError, block)

/**
 * The JVM name differs because this function and the launchSafely extension above would otherwise
 * both compile to a static launchSafely(CoroutineScope, Function1, Function2).
 */
@JvmName("launchSafelyIn")
fun launchSafely(
    scope: CoroutineScope,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launchSafely(onError, block)

/**
 * [launchCatching] on the main thread.
 */
fun CoroutineScope.launchUI(
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = (this + Dispatchers.Main).launchCatching(onError, block)

/**
 * Collects while [lifecycleOwner] is at least started.
 */
fun <T> Flow<T>.collectIn(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
    collectWhen(Lifecycle.State.STARTED, lifecycleOwner, collector)

/**
 * collectWithLifecycle, launchAndCollectInWith and observe are all collectIn under other names.
 */
fun <T> Flow<T>.collectWithLifecycle(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
    collectIn(lifecycleOwner, collector)

fun <T> Flow<T>.launchAndCollectInWith(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
    collectIn(lifecycleOwner, collector)

fun <T> Flow<T>.observe(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
    collectIn(lifecycleOwner, collector)

/**
 * setLoading and showLoading go to setLoadingState; setLoaded, setNormal, setSuccess and
 * hideLoading go to setNormalState; setError and showError go to setErrorState.
 */
fun MutableStateFlow<UIState>.setLoading() = setLoadingState()

fun MutableStateFlow<UIState>.setLoaded() = setNormalState()

fun MutableStateFlow<UIState>.setNormal() = setNormalState()

fun MutableStateFlow<UIState>.setSuccess() = setNormalState()

fun MutableStateFlow<UIState>.setError() = setErrorState()

fun MutableStateFlow<UIState>.showLoading() = setLoadingState()

fun MutableStateFlow<UIState>.hideLoading() = setNormalState()

fun MutableStateFlow<UIState>.showError() = setErrorState()

/**
 * LOADING while the flow starts, NORMAL on items, ERROR when it fails.
 */
fun <T> Flow<T>.withUIState(stateFlow: MutableStateFlow<UIState>): Flow<T> = setStateOn(stateFlow)

/**
 * Takes an RxJava Maybe and a MutableLiveData in place of a Flow and a StateFlow, and delegates to
 * bindUIState.
 */
fun <T> Maybe<T>.withUiState(liveData: MutableLiveData<UIState>): Maybe<T> = bindUIState(liveData)
