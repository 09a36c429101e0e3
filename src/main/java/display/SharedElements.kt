/*
 * Walks the fragment's view tree depth-first and changes visibility only on views that have a
 * transition name; every other view keeps its own. INVISIBLE, unlike GONE, keeps each view's space
 * in the layout. Before the fragment's view exists, nothing happens.
 */
package display

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

/** Hides (INVISIBLE) or shows every view of this fragment that carries a transition name. */
fun Fragment.setSharedElementsHidden(hidden: Boolean) {
    view?.let { setHidden(it, hidden) }
}

private fun setHidden(view: View, hidden: Boolean) {
    if (ViewCompat.getTransitionName(view) != null) {
        view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) setHidden(view.getChildAt(i), hidden)
    }
}
