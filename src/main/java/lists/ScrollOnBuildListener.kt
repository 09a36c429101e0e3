package lists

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
        if (controller.adapter.itemCount > 0) list.scrollToPosition(0)
    }
}
