/*
 * Bridges a lifecycle owner's ON_RESUME events into Compose for as long as the calling composable
 * stays in composition.
 */
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls [onResume] each time the screen's lifecycle owner resumes, the first time included. */
@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer always call the latest onResume without being
    // registered again on each recomposition.
    val currentOnResume by rememberUpdatedState(onResume)
    // Keyed on the owner, so a new owner gets the old observer removed and a new one added to its
    // own lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnResume()
        }
        // Adding an observer to a lifecycle that is already resumed replays ON_RESUME, which is
        // why the first resume also fires.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
