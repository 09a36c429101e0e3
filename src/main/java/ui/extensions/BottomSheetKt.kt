/*
 * Registers one BottomSheetCallback that passes its two kinds of events to optional lambdas. Slide
 * events go straight to onSlide. Each state change goes first to onStateChanged and then to the
 * lambda for that specific state.
 */
package ui.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The lambdas are noinline because the callback object stores them after this call returns. Any
 * lambda left null is skipped.
 */
inline fun BottomSheetBehavior<out View>.setBottomSheetCallbacks(
    noinline onStateChanged: ((View, Int) -> Unit)? = null,
    noinline onHidden: ((View) -> Unit)? = null,
    noinline onCollapsed: ((View) -> Unit)? = null,
    noinline onDragging: ((View) -> Unit)? = null,
    noinline onSettling: ((View) -> Unit)? = null,
    noinline onExpanded: ((View) -> Unit)? = null,
    noinline onHalfExpanded: ((View) -> Unit)? = null,
    noinline onSlide: ((View, Float) -> Unit)? = null
) = addBottomSheetCallback(
    object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) { 
            onSlide?.invoke(bottomSheet, slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onStateChanged?.invoke(bottomSheet, newState)
            // Any other state value reaches only onStateChanged.
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> onCollapsed?.invoke(bottomSheet)
                BottomSheetBehavior.STATE_DRAGGING -> onDragging?.invoke(bottomSheet)
                BottomSheetBehavior.STATE_SETTLING -> onSettling?.invoke(bottomSheet)
                BottomSheetBehavior.STATE_EXPANDED -> onExpanded?.invoke(bottomSheet)
                BottomSheetBehavior.STATE_HIDDEN -> onHidden?.invoke(bottomSheet)
                BottomSheetBehavior.STATE_HALF_EXPANDED -> onHalfExpanded?.invoke(bottomSheet)
            }
        }
    }
)
