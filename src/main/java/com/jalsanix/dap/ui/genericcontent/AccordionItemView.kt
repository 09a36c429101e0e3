/*
 * Shows an expandable block: a title text view above a body container that holds views supplied by
 * the content model. Body visibility is the only state; expand and collapse set it and also
 * restyle the title colour and trailing icon, and the accessibility helper reads and drives that
 * same state. A title tap opens the body after a 100 ms delay and then runs the caller's callback,
 * or closes it without running the callback. setContent only appends, so reuse needs clear first.
 */
package com.jalsanix.dap.ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnolin.R
import app.ui.extensions.bindExpandableAccessibility
import uimodel.GenericContentUIModel as HighlightSectionItem
import app.genericcontent.items.AccordionItem
import com.jalsanix.dap.ui.databinding.ViewAccordionItemBinding

class AccordionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout at construction, so the child views already exist when init runs.
     */
    private val binding = ViewAccordionItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        binding.accordionTitle.bindExpandableAccessibility(
            isExpanded = ::isBodyVisible,
            onExpanded = ::showBody,
            onCollapsed = ::hideBody
        )
    }

    companion object {
        const val VISIBILITY_GONE = View.GONE
    }

    private fun onTitleClick(onClick: (() -> Unit)?, it: View?) {
        // Only GONE counts as closed; any other visibility takes the collapse branch.
        if (binding.accordionHeader.visibility == VISIBILITY_GONE) {
            binding.accordionHeader.postDelayed(
                {
                    showBody()
                    // The callback fires only on opening, after the body is visible.
                    onClick?.invoke()
                },
                100L
            )
        } else {
            collapse()
        }
    }

    fun setOnTitleClick(onClick: (() -> Unit)?) {
        binding.accordionTitle.setOnClickListener {
            onTitleClick(onClick, it)
        }
    }

    fun clear() {
        binding.accordionHeader.removeAllViews()
        collapse()
    }

    fun setContent(item: HighlightSectionItem<AccordionItem>) {
        binding.accordionTitle.text = item.item.title

        // Views are appended after any already present; an empty list leaves the body unchanged.
        item.views.forEach { binding.accordionHeader.addView(it) }
    }

    fun setExpanded(isExpanded: Boolean) {
        if (isExpanded) expand() else collapse()
    }

    private fun collapse() {
        binding.accordionHeader.visibility = VISIBILITY_GONE

        val title = binding.accordionTitle
        title.setTextColor(ContextCompat.getColor(title.context, R.color.collapsedColor))
        title.setTitleIcon(R.drawable.collapseIcon)
    }

    private fun expand() {
        binding.accordionHeader.visibility = View.VISIBLE

        val title = binding.accordionTitle
        title.setTextColor(ContextCompat.getColor(title.context, R.color.expandedColor))
        title.setTitleIcon(R.drawable.expandIcon)
    }

    // Method to set the title icon
    private fun TextView.setTitleIcon(iconRes: Int) {
        // compoundDrawables is ordered left, top, right, bottom; the left, top and bottom
        // drawables are kept and only the right slot gets the new icon.
        val (start, top, _, bottom) = compoundDrawables // Keep existing drawables
        val iconDrawable = ContextCompat.getDrawable(context, iconRes)
        setCompoundDrawablesWithIntrinsicBounds(
            start,
            top,
            iconDrawable,
            bottom
        )
    }

    private fun isBodyVisible(): Boolean = binding.accordionHeader.visibility == View.VISIBLE

    private fun hideBody() {
        collapse()
    }

    private fun showBody() {
        expand()
    }
}
