/*
 * Maps an AppBarLayout's scroll offset to an AppBarState and sends each change to a callback. The
 * state is seeded at construction, reported once after the first layout, and then tracked on
 * offset changes.
 */
package ui.extensions

import android.view.ViewTreeObserver
import com.selnolin.generic.extensions.AppBarState
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

internal class AppBarStateListener(
    appBarLayout: AppBarLayout,
    private val onStateChange: (AppBarState) -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * The last state seen; updateState fires the callback only when a new state differs from it.
     */
    private var currentState = appBarLayout.getAppBarState()

    init {
        // Reports the state once, after the first layout pass
        val viewTreeObserver = appBarLayout.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    currentState = appBarLayout.getAppBarState()
                    onStateChange(currentState)
                }
            }
        )
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = when {
        verticalOffset == 0 -> updateState(AppBarState.EXPANDED)
        // The offset is zero or negative as the bar scrolls away, hence abs. With a range of 200,
        // an offset of -120 gives TRANSITIONING and -200 gives COLLAPSED.
        abs(verticalOffset) >= appBarLayout.totalScrollRange -> updateState(AppBarState.COLLAPSED)
        else -> updateState(AppBarState.TRANSITIONING)
    }

    private fun updateState(newState: AppBarState) {
        if (currentState != newState) {
            currentState = newState
            onStateChange(newState)
        }
    }
}
