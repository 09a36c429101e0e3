/*
 * Turns a ViewPropertyAnimator run into a suspending call: the caller resumes once the animation
 * ends or is cancelled.
 */
package view.animation

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs the animation configured by [builder] and suspends until it ends or is
 * cancelled. Cancelling the coroutine cancels the animation.
 */
suspend fun View.awaitAnimation(builder: ViewPropertyAnimator.() -> Unit) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val animator = animate()
        builder(animator)
        // Registered before start, so cancelling the coroutine at any moment stops the animator.
        continuation.invokeOnCancellation { animator.cancel() }
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                // The isActive check keeps the continuation from resuming twice, since a cancelled
                // animator reports onAnimationCancel and then onAnimationEnd.
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onAnimationCancel(animation: Animator) {
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.start()
    }
}
