/*
 * After each Epoxy model build, waits for the list's next layout and then gives every attached
 * quick tile the height of the tallest one, so the tiles line up. One listener is added per build,
 * and it removes itself on its first call.
 */
package app.ui.bindings

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener

class QuickTileLayoutEqualizer(
    private val list: EpoxyRecyclerView,
    private val controller: EpoxyController
) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        list.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first makes this run once per build. The height change below
                // triggers another layout, which then does not re-enter.
                view.removeOnLayoutChangeListener(this)
                var maxHeight = 0
                val quickTileViews = mutableListOf<View>()
                // Only attached children are checked, so tiles scrolled out of view are not
                // equalized.
                for (child in list.children) {
                    val position = list.getChildAdapterPosition(child)
                    // A child may have no valid adapter position; skipping it keeps
                    // getModelAtPosition within range.
                    if (position == RecyclerView.NO_POSITION || position >= controller.adapter.itemCount) {
                        continue
                    }
                    val model = controller.adapter.getModelAtPosition(position)
                    if (QuickTileChecker.isQuickTile(model)) {
                        quickTileViews.add(child)
                        if (child.height > maxHeight) {
                            maxHeight = child.height
                        }
                    }
                }
                quickTileViews.forEach {
                    val layoutParams = it.layoutParams
                    // Every tile is set to the largest measured height; for example, heights 120
                    // and 150 both become 150.
                    layoutParams.height = maxHeight
                    it.layoutParams = layoutParams
                }
            }
        })
    }
}
