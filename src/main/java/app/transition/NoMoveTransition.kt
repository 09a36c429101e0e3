/*
 * Keeps a view visually fixed at its captured screen position during a transition by hiding it and
 * drawing a bitmap snapshot of it into the scene root's overlay. Both capture hooks record the
 * view's on-screen x and y. createAnimator turns one capture into an offset from the scene root,
 * sets the view's alpha to 0 and returns a 0-to-1 animator. Each frame swaps in a fresh snapshot
 * through a shared reference, which the end listener reads to remove the last snapshot and restore
 * the saved alpha.
 */
package app.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import kotlin.jvm.internal.Ref

/**
 * A [Transition] that does not move views; while it runs, a snapshot of the view is drawn as an
 * overlay at the view's captured screen position and the view itself is hidden.
 */
class NoMoveTransition : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureScreenPosition(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureScreenPosition(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        // End values are preferred, so a view present only in the start scene still uses its start
        // capture. With neither capture there is nothing to draw.
        val values = endValues ?: startValues ?: return null

        val endX = values.values[SCREEN_X_KEY] as? Int ?: return null
        val endY = values.values[SCREEN_Y_KEY] as? Int ?: return null

        val view = values.view

        val (startX, startY) = sceneRoot.getScreenLocation()

        // Overlay coordinates are relative to sceneRoot, so the root's screen position is
        // subtracted. For example, a view at (120, 300) under a root at (0, 80) gives an offset of
        // (120, 220).
        val dx = endX - startX
        val dy = endY - startY

        // The original alpha is saved so RestoreAlphaListener can put it back. Until then only the
        // snapshot is visible.
        val alpha = view.alpha
        view.alpha = 0f

        // Shared between the update listener and the end listener
        val bitmapOverlay = Ref.ObjectRef<BitmapDrawable?>()

        // Every frame of this animator redraws the snapshot.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateGhostBitmap(bitmapOverlay, sceneRoot, view, dx, dy, it) }
            addListener(RestoreAlphaListener(view, alpha, bitmapOverlay, sceneRoot))
        }
    }

    /**
     * Returns the view's top-left corner in screen coordinates as an (x, y) pair.
     */
    private fun View.getScreenLocation(): Pair<Int, Int> {
        val view = this
        return IntArray(2).also { view.getLocationOnScreen(it) }.let {
            it[0] to it[1]
        }
    }

    private fun updateGhostBitmap(
        bitmapOverlay: Ref.ObjectRef<BitmapDrawable?>,
        sceneRoot: ViewGroup,
        view: View,
        dx: Int,
        dy: Int,
        valueAnimator: ValueAnimator
    ) {
        // Removing the previous frame's snapshot first keeps at most one overlay drawable in
        // place.
        bitmapOverlay.element?.let { sceneRoot.overlay.remove(it) }
        // A zero-sized view cannot back a bitmap, because createBitmap rejects zero dimensions, so
        // no overlay is shown for that frame.
        if (view.width <= 0 || view.height <= 0) {
            bitmapOverlay.element = null
            return
        }

        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                // Renders the view into a new bitmap of the view's own size.
                Canvas(it).let { view.draw(it) }
            }

        bitmapOverlay.element =
                BitmapDrawable(view.context.resources, bitmap).apply {
                    // Places the snapshot at the offset from the scene root and gives it the
                    // view's size.
                    bounds = Rect(dx, dy, view.width + dx, view.height + dy)
                }

        bitmapOverlay.element?.let { sceneRoot.overlay.add(it) }
    }

    private class RestoreAlphaListener(
        private val view: View,
        private val alpha: Float,
        private val ref: Ref.ObjectRef<BitmapDrawable?>,
        private val group: ViewGroup,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // no-op
        }

        /**
         * Restores the saved alpha and removes whichever snapshot the last frame added.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.alpha = alpha
            ref.element?.let { group.overlay.remove(it) }
        }

        override fun onAnimationCancel(animation: Animator) {
            // no-op
        }

        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }
    }

    /**
     * Stores the screen x and y as Ints. createAnimator returns null if either value is missing.
     */
    private fun captureScreenPosition(transitionValues: TransitionValues) {
        val (screenX, screenY) = transitionValues.view.getScreenLocation()
        transitionValues.values[SCREEN_X_KEY] = screenX
        transitionValues.values[SCREEN_Y_KEY] = screenY
    }

    /**
     * Keys under which the screen coordinates are stored in TransitionValues.
     */
    companion object Companion {
        private const val SCREEN_X_KEY =
            "com.selnolin.generic.transition:do_no_move_transition:screen_x"
        private const val SCREEN_Y_KEY =
            "com.selnolin.generic.transition:do_no_move_transition:screen_y"
    }
}
