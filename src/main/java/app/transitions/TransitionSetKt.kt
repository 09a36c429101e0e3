package app.transitions

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * Builds a TransitionSet and configures it with [block].
 */
inline fun transitionSet(block: TransitionSet.() -> Unit): TransitionSet = TransitionSet().apply(block)

/**
 * Adds the transitions of a layout change: disappearing views fade out, the rest move and resize,
 * appearing views fade in (the parts of an AutoTransition; the set's ordering decides their order).
 */
fun TransitionSet.addDefaultTransitions(): TransitionSet =
    addTransition(Fade(Fade.OUT))
        .addTransition(ChangeBounds())
        .addTransition(Fade(Fade.IN))
