package app.ui.extensions

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyController

/** Registers [callback] on the view, which invokes it with its controller. */
fun EpoxyRecyclerView.setControllerCallback(callback: EpoxyController.() -> Unit) {
    // The listener passes the controller straight through to [callback] without changing it.
    buildModelsWith(object : EpoxyRecyclerView.ModelBuilderCallback {
        override fun buildModels(controller: EpoxyController) {
            callback(controller)
        }
    })
}
