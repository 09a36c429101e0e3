/*
 * Runs caller-supplied callbacks on lifecycle events of the current LifecycleOwner from within
 * Compose. lifecycleEventsEffect registers one LifecycleEventObserver in a DisposableEffect and
 * returns a LifecycleObserverHandle that removes it on dispose. lifecycleResumeEffect is a
 * shortcut that passes only onResume. Callbacks are read through rememberUpdatedState, so new
 * lambdas from a recomposition take effect without registering the observer again.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun lifecycleResumeEffect(
    vararg keys: Any?,
    onResume: LifecycleOwner.() -> Unit
) {
    lifecycleEventsEffect(
        *keys,
        onResume = onResume
    )
}

@Composable
fun lifecycleEventsEffect(
    vararg keys: Any?,
    onCreate: (LifecycleOwner.() -> Unit)? = null,
    onStart: (LifecycleOwner.() -> Unit)? = null,
    onResume: (LifecycleOwner.() -> Unit)? = null,
    onPause: (LifecycleOwner.() -> Unit)? = null,
    onStop: (LifecycleOwner.() -> Unit)? = null,
    onDestroy: (LifecycleOwner.() -> Unit)? = null,
    onAny: (LifecycleOwner.(Lifecycle.Event) -> Unit)? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnCreate by rememberUpdatedState(onCreate)
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnPause by rememberUpdatedState(onPause)
    val currentOnStop by rememberUpdatedState(onStop)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    val currentOnAny by rememberUpdatedState(onAny)

    // The observer is replaced only when the owner or a key changes, and the handle's dispose
    // removes the old one before the new effect runs.
    DisposableEffect(lifecycleOwner, *keys) {
        val observer = LifecycleEventObserver { owner, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> currentOnCreate?.invoke(owner)
                Lifecycle.Event.ON_START -> currentOnStart?.invoke(owner)
                Lifecycle.Event.ON_RESUME -> currentOnResume?.invoke(owner)
                Lifecycle.Event.ON_PAUSE -> currentOnPause?.invoke(owner)
                Lifecycle.Event.ON_STOP -> currentOnStop?.invoke(owner)
                Lifecycle.Event.ON_DESTROY -> currentOnDestroy?.invoke(owner)
                Lifecycle.Event.ON_ANY -> currentOnAny?.invoke(owner, event)
            }
        }

        // Adding an observer replays events up to the owner's current state, so callbacks such as
        // onCreate can fire immediately.
        lifecycleOwner.lifecycle.addObserver(observer)

        LifecycleObserverHandle(lifecycleOwner, observer)
    }
}
