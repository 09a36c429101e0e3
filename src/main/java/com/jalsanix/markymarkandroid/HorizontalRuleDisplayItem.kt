/*
 * Builds a horizontal rule as a bare View themed by MarkdownHorizontalRuleStyle; the inline
 * converter is unused.
 */
package com.jalsanix.markymarkandroid

import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import blocks.HorizontalRule
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.InlineConverter
import com.selnolin.R

class HorizontalRuleDisplayItem(private val mContext: Context) :
    DisplayItem<View, HorizontalRule, Spanned> {

    override fun create(pMarkdownItem: HorizontalRule, pInlineConverter: InlineConverter<Spanned>) =
        View(mContext, null, R.attr.MarkdownHorizontalRuleStyle).also {
            // Fills the parent's width, while WRAP_CONTENT height on a childless View resolves to
            // its minimum height or background size, so the rule's thickness depends on what the
            // style sets.
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

}
