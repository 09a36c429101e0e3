/*
 * A BottomSheet whose bottomSpacing comes from XML attributes, read once during construction.
 * Without attributes, or when none of the listed ones is set, the spacing stays 0.
 */
package com.selnolin.flights.flightdetails.view

import android.content.Context
import android.util.AttributeSet
import com.selnolin.R
import com.selnolin.generic.view.BottomSheet

class SheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0) : BottomSheet(context, attrs, defStyleAttr) {

    /**
     * This declaration comes before the init block, so its 0 initializer runs first and does not
     * overwrite the value read from attributes.
     */
    override var bottomSpacing: Int = 0
        protected set

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            with(context.obtainStyledAttributes(it, R.styleable.SheetLayout, 0, 0)) {
                // The first attribute present wins, checked in this order: bottomSpacing,
                // bottomTextListener, bottomFlageListener. Each one is read as a dimension in
                // pixels.
                bottomSpacing = when {
                    hasValue(R.styleable.SheetLayout_bottomSpacing) -> {
                        val spacing = getDimensionPixelSize(R.styleable.SheetLayout_bottomSpacing, 0)
                        spacing
                    }
                    hasValue(R.styleable.SheetLayout_bottomTextListener) -> {
                        val spacing = getDimensionPixelSize(R.styleable.SheetLayout_bottomTextListener, 0)
                        spacing
                    }
                    hasValue(R.styleable.SheetLayout_bottomFlageListener) -> {
                        val spacing = getDimensionPixelSize(R.styleable.SheetLayout_bottomFlageListener, 0)
                        spacing
                    }
                    else -> 0
                }

                // The TypedArray is recycled only after every read.
                recycle()
            }
        }
    }
}
