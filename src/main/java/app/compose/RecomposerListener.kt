/*
 * Callbacks for when a composition is attached to or detached from a recomposer. Using them needs
 * the experimental Compose runtime opt-in.
 */
package app.compose

import androidx.compose.runtime.ExperimentalComposeRuntimeApi
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.tooling.ObservableComposition

@ExperimentalComposeRuntimeApi
interface RecomposerListener {
    fun attachComposition(recomposer: Recomposer, composition: ObservableComposition)
    fun detachComposition(recomposer: Recomposer, composition: ObservableComposition)
}
