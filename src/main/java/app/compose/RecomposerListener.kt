package app.compose

import androidx.compose.runtime.Recomposer
import composition.CompositionHandle

/**
 * Pairs each composition with the recomposer it joins or leaves.
 */
interface RecomposerListener {
    fun attachComposition(recomposer: Recomposer, composition: CompositionHandle)
    fun detachComposition(recomposer: Recomposer, composition: CompositionHandle)
}
