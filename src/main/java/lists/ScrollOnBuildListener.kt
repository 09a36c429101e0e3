/*
 * Scrolls a RecyclerView back to its first item whenever an Epoxy model build actually changes the
 * list. Epoxy calls onModelBuildFinished with the build's diff. The diff is replayed into a
 * throwaway ListUpdateCallback only to learn whether anything changed.
 */
package lists

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener

/** After each model build of [controller] that changed the list, scrolls [list] back to its first item. */
class ScrollOnBuildListener(
    private val list: RecyclerView,
    private val controller: EpoxyController,
) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        // Any reported insert, remove, move or change sets this flag; it is read once dispatchTo
        // returns.
        var changed = false
        result.dispatchTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { changed = true }
            override fun onRemoved(position: Int, count: Int) { changed = true }
            override fun onMoved(fromPosition: Int, toPosition: Int) { changed = true }
            override fun onChanged(position: Int, count: Int, payload: Any?) { changed = true }
        })
        // A rebuild with identical models reports nothing, so the user's scroll position is kept.
        // An empty adapter is never scrolled, since position 0 does not exist there.
        if (changed && controller.adapter.itemCount > 0) list.scrollToPosition(0)
    }
}
