package app.ui.extensions

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.q_2

/** Registers [callback] on the view, which invokes it with its controller. */
fun EpoxyRecyclerView.setControllerCallback(callback: (q_2) -> Unit) {
    // The listener passes the controller straight through to [callback] without changing it.
    I1(object : EpoxyRecyclerView.b_2 {
        override fun a(controller: q_2) {
            callback(controller)
        }
    })
}
