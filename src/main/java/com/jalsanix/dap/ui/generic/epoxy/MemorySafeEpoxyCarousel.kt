/*
 * An Epoxy Carousel that attaches an AttachedWindowHelper to itself. It exposes the helper's
 * afterAttachedToWindow callback as its own property, reading and writing the helper's value.
 */
package com.jalsanix.dap.ui.generic.epoxy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import attachment.AttachedWindowHelper
import com.airbnb.epoxy.Carousel

class MemorySafeEpoxyCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Carousel(context, attrs, defStyleAttr) {

    private val handler = AttachedWindowHelper(this)

    // Exposes the helper's callback as a property of this view.
    var afterAttachedToWindow by handler::afterAttachedToWindow

    /**
     * Passes the layout manager straight to Carousel without changing any recycling setting on it.
     */
    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
    }
}
