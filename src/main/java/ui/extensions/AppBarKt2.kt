/*
 * Extensions that watch or read whether an AppBarLayout is expanded, collapsed or transitioning.
 */
package ui.extensions

import com.selnolin.generic.extensions.AppBarState
import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.addStateListener(listener: (state: AppBarState) -> Unit) = addOnOffsetChangedListener(AppBarStateListener(this, listener))

/**
 * A scrollY of zero wins over the range check, so it reads as expanded.
 */
fun AppBarLayout.getAppBarState(): AppBarState {
    return when {
        scrollY == 0 -> AppBarState.EXPANDED
        scrollY >= totalScrollRange -> AppBarState.COLLAPSED
        else -> AppBarState.TRANSITIONING
    }
}
