/*
 * Turns a markdown header block into a TextView styled by its header level, with the inline
 * content converted to spans and the view marked as an accessibility heading.
 */
package com.jalsanix.dap.ui.genericcontent.displayItem

import android.content.Context
import android.text.Spanned
import android.text.method.BaseMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.InlineConverter

import com.selnolin.R
import markdown.HeaderBlock


class DapHeaderDisplayItem(private val context: Context) : DisplayItem<View, HeaderBlock, Spanned> {

    /**
     * The style attribute is attr[level - 1], so level 3 uses headerStyle3, and the level must lie
     * in 1 to 6 or the index is out of range.
     */
    override fun create(markdownItem: HeaderBlock, inlineConverter: InlineConverter<Spanned>): View =
        TextView(context, null, attr[markdownItem.level - 1]).apply {
            text = inlineConverter.convert(markdownItem.content)
            movementMethod = BaseMovementMethod()
            ViewCompat.setAccessibilityHeading(this, true)
        }

    companion object {
        // Style attributes for header levels 1 to 6
        private val attr = intArrayOf(
            R.attr.headerStyle1,
            R.attr.headerStyle2,
            R.attr.headerStyle3,
            R.attr.headerStyle4,
            R.attr.headerStyle5,
            R.attr.headerStyle6
        )
    }
}
