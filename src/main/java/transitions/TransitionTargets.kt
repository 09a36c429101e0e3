/*
 * Chainable helpers for androidx transitions. The addTarget helpers return their receiver as its
 * own type T, so a chain such as autoTransition().addTargetIds(...) stays an AutoTransition.
 * changeBounds appends a configured ChangeBounds to a set and returns the set.
 */
package transitions

import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionSet

/** The default layout-change transition: fade out, move/resize, fade in. */
fun autoTransition(): AutoTransition = AutoTransition()

/** Adds each view id as a target of this transition. */
fun <T : Transition> T.addTargetIds(vararg ids: Int): T = apply {
    ids.forEach { addTarget(it) }
}

/** Adds each view as a target of this transition. */
fun <T : Transition> T.addTargetViews(vararg views: View): T = apply {
    views.forEach { addTarget(it) }
}

/** Adds each transition name as a target of this transition. */
fun <T : Transition> T.targetIdsByName(vararg names: String): T = apply {
    // Each string goes to the addTarget(String) overload, which matches views by transition name
    // rather than by id.
    names.forEach { addTarget(it) }
}

/** Adds a ChangeBounds, configured by [config], to this set. */
fun TransitionSet.changeBounds(config: ChangeBounds.() -> Unit = {}): TransitionSet =
    addTransition(ChangeBounds().apply(config))
