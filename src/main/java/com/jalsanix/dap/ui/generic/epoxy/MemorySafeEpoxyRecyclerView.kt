/*
 * An EpoxyRecyclerView that exposes an AttachedWindowHelper callback, as MemorySafeEpoxyCarousel
 * does. When it is given a LinearLayoutManager, it makes that manager recycle its children when
 * the view detaches from the window.
 */
package com.jalsanix.dap.ui.generic.epoxy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachment.AttachedWindowHelper
import com.airbnb.epoxy.EpoxyRecyclerView

class MemorySafeEpoxyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    EpoxyRecyclerView(context, attrs, defStyleAttr) {

    private val handler = AttachedWindowHelper(this)

    // Exposes the helper's callback as a property of this view.
    var afterAttachedToWindow by handler::afterAttachedToWindow

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
        // The safe cast matches LinearLayoutManager and its subclasses, such as GridLayoutManager;
        // for null or any other manager it yields null and no flag is set.
        val layoutManager = layout as? LinearLayoutManager
        // With this flag set, the manager moves its child views into the recycled view pool on
        // detach instead of keeping them.
        layoutManager?.recycleChildrenOnDetach = true
    }
}
