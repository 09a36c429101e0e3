/*
 * Shows a header label with a body text, and falls back to an action text when there is no body.
 * Assigning bodyText always makes the whole view visible. It then shows either the body text or,
 * for null, the action text in its place. Owners set the header text and the styles through the
 * internal setters. setOrientation switches to a horizontal arrangement by rewriting constraints
 * in place.
 */
package com.jalsanix.dap.ui.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.jalsanix.dap.ui.databinding.ViewSmallHeaderBinding
import com.selnolin.R
import layout.applyOrientation
import app.viewext.applyAttributes
import app.viewext.applyStyleRes

class SmallHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {

    private val binding = ViewSmallHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initial null does not run the setter, so until the first assignment the visibility of
     * the body and the action text comes from the inflated layout.
     */
    var bodyText: String? = null
        set(value) {
            field = value
            isVisible = true
            value?.let {
                binding.smallHeaderBody.text = it
                // Example: bodyText = "3" shows the body and hides the action text as GONE, while
                // bodyText = null does the reverse through showEmptyBody.
                binding.smallHeaderBody.isInvisible = false
                binding.actionText.isVisible = false
            } ?: run {
                showEmptyBody()
            }
        }

    init {
        applyAttributes(attrs)
    }

    private fun showEmptyBody() {
        // INVISIBLE rather than GONE keeps the body's space, so views constrained to it, such as
        // the header in the horizontal layout, keep their position.
        binding.smallHeaderBody.isInvisible = true
        binding.actionText.isVisible = true
    }

    internal fun setBodyStyle(@StyleRes style: Int) {
        binding.smallHeaderBody.applyStyleRes(style)
    }

    internal fun setHeader(header: String?) {
        binding.smallHeaderHeader.setText(header)
    }

    internal fun setHeaderStyle(@StyleRes style: Int) {
        binding.smallHeaderHeader.applyStyleRes(style)
    }

    /**
     * Does nothing unless orientation is LinearLayout.HORIZONTAL.
     */
    internal fun setOrientation(orientation: Int) {
        if (orientation == LinearLayout.HORIZONTAL) {
            binding.smallHeaderBody.applyOrientation(0)
            // Re-constrain the body, the empty-body text and the header for the horizontal orientation.
            (binding.smallHeaderBody.layoutParams as ConstraintLayout.LayoutParams).apply {
                // 0 is ConstraintLayout's parent id, so the body's top and end follow the parent
                // and its bottom lines up with the divider's bottom.
                topToTop = 0
                bottomToBottom = binding.divider.id
                endToEnd = 0
                topMargin = resources.getDimensionPixelSize(R.dimen.verticalMargin)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.verticalMargin)
            }
            (binding.actionText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // actionText gets the same parent-top, divider-bottom and parent-end constraints
                // as the body, so it appears where the body would be while the body is hidden.
                topToTop = 0
                bottomToBottom = binding.divider.id
                endToEnd = 0
            }
            (binding.smallHeaderHeader.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Only the header's vertical constraints change here; tying its top and bottom to
                // the body's centres it on the body, and its horizontal constraints stay as
                // inflated.
                topToTop = binding.smallHeaderBody.id
                bottomToBottom = binding.smallHeaderBody.id
                bottomMargin = 0
            }
        }
    }
}
