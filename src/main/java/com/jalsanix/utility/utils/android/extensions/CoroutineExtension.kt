/*
 * Extensions that tie flow collection to a lifecycle owner's state and launch coroutines on the
 * main dispatcher. The created, started and resumed variants only choose a state and hand off to
 * collectWhen. collectWhen launches in the owner's lifecycleScope, so its Job ends when that scope
 * is cancelled.
 */
package com.jalsanix.utility.utils.android.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalsanix.utility.utils.extensions.launchWithErrorHandler
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

fun <T> Flow<T>.collectWhen(
    state: Lifecycle.State,
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
): Job {
    return lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the lifecycle falls below state and starts a
        // new collect when it reaches state again, so the flow is collected from the start each
        // time.
        lifecycleOwner.repeatOnLifecycle(state) {
            collect(collector)
        }
    }
}

fun <T> Flow<T>.collectWhenCreated(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
): Job {
    return collectWhen(Lifecycle.State.CREATED, lifecycleOwner, collector)
}

fun <T> Flow<T>.collectWhenResumed(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
): Job {
    return collectWhen(Lifecycle.State.RESUMED, lifecycleOwner, collector)
}

fun <T> Flow<T>.collectWhenStarted(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
): Job {
    return collectWhen(Lifecycle.State.STARTED, lifecycleOwner, collector)
}

fun CoroutineScope.launchOnMain(
    onError: (suspend (Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The onError handler and the block are handed to launchWithErrorHandler on a copy of this
    // scope whose dispatcher is Dispatchers.Main.
    return plus(Dispatchers.Main).launchWithErrorHandler(onError, block)
}

fun CoroutineScope.launchWithContext(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Dispatchers.Main is added last, so it replaces any dispatcher in context while the other
    // elements of context are kept.
    return launch(context + Dispatchers.Main, block = block)
}
