/*
 * Bridges a ViewPropertyAnimator's end and cancel callbacks to one suspending call.
 */
package view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs the property animation that [block] sets up on this view and suspends until it ends.
 * Cancelling the caller cancels the animation.
 */
suspend fun View.animateProperties(block: ViewPropertyAnimator.() -> Unit) {
    val animator = animate()
    suspendCancellableCoroutine { continuation ->
        animator.setListener(object : AnimatorListenerAdapter() {
            // Cancel and end can both arrive for one run; this flag lets only the first one act.
            private var ended = false

            override fun onAnimationEnd(animation: Animator) {
                if (ended) return
                ended = true
                // animate() hands back the view's one reused animator, so the listener is cleared
                // to keep it from firing for later animations.
                animator.setListener(null)
                // After the caller is cancelled the continuation is inactive, so no resume
                // happens.
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onAnimationCancel(animation: Animator) = onAnimationEnd(animation)
        })
        // Registered before start, so a cancellation during setup still stops the animator.
        continuation.invokeOnCancellation { animator.cancel() }
        // block runs before start so that its properties and duration apply to this run.
        animator.block()
        animator.start()
    }
}
