/*
 * A vertical LinearLayout that inflates its strike-through text children into itself. It hands its
 * binding out through ui, so owning views can style those children directly.
 */
package com.jalsanix.dap.ui.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalsanix.dap.ui.databinding.StrikeThroughTextViewDefaultBinding

/**
 * The constructor requires a non-null AttributeSet, so this view can only be created with
 * attributes, as XML inflation supplies.
 */
class StrikeThroughTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = StrikeThroughTextViewDefaultBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    val ui: StrikeThroughTextViewDefaultBinding
        get() = binding
}
