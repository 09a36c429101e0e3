/*
 * Shows a header label beside or above a body holding two styled text views, current and new. The
 * binding inflates the layout into this ConstraintLayout when the object is built, before the init
 * block runs, so the init block and every setter can reach the child views. Owners set the header
 * text and the styles of the header and both body texts. They can switch to a horizontal
 * arrangement through setOrientation, which rewrites the constraints of the body and the header in
 * place.
 */
package com.jalsanix.dap.ui.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalsanix.dap.ui.databinding.ViewSmallHeaderStrikeThroughBinding
import com.selnolin.R
import layout.applyOrientation
import app.viewext.applyAttributes
import app.viewext.applyStyleRes

class SmallHeaderStrikeThroughView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {

    private val binding = ViewSmallHeaderStrikeThroughBinding.inflate(LayoutInflater.from(context), this)

    var headerText: String = ""
        set(value) {
            field = value
            binding.smallHeaderHeader.setText(value)
        }

    init {
        // Forces the body's children into one row, replacing whatever orientation the body had
        // after inflation.
        binding.smallHeaderBody.orientation = LinearLayout.HORIZONTAL
        applyAttributes(attrs)
    }

    internal fun setDefaultStyle(@StyleRes style: Int) {
        binding.smallHeaderBody.ui.strikeThroughCurrent.applyStyleRes(style)
    }

    internal fun setUpdatedStyle(@StyleRes style: Int) {
        binding.smallHeaderBody.ui.strikeThroughNew.applyStyleRes(style)
    }

    /**
     * Writes the header text directly without touching headerText, so that property keeps whatever
     * value was last assigned to it.
     */
    internal fun setHeader(header: String?) {
        binding.smallHeaderHeader.setText(header)
    }

    internal fun setHeaderStyle(@StyleRes style: Int) {
        binding.smallHeaderHeader.applyStyleRes(style)
    }

    internal fun setOrientation(orientation: Int) {
        // Only LinearLayout.HORIZONTAL changes anything; any other value leaves the inflated
        // constraints as they are.
        if (orientation == LinearLayout.HORIZONTAL) {
            binding.smallHeaderBody.applyOrientation(0)
            // Re-constrain the body and the header for the horizontal orientation.
            (binding.smallHeaderBody.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A constraint target of 0 is ConstraintLayout's parent id, so the body is pinned
                // to the parent's top and end, and its bottom lines up with the divider's bottom.
                topToTop = 0
                bottomToBottom = binding.divider.id
                endToEnd = 0
                topMargin = resources.getDimensionPixelSize(R.dimen.verticalMargin)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.verticalMargin)
            }
            (binding.smallHeaderHeader.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The header spans from the parent's start to the body's start, and because its
                // top and bottom are tied to the body's, it is centred vertically on the body.
                startToStart = 0
                endToStart = binding.smallHeaderBody.id
                topToTop = binding.smallHeaderBody.id
                bottomToBottom = binding.smallHeaderBody.id
                bottomMargin = 0
            }
        }
    }
}
