/*
 * Renders a code block as a themed TextView inside a HorizontalScrollView, so long code lines
 * scroll sideways instead of wrapping.
 */
package com.jalsanix.markymarkandroid

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import blocks.CodeBlock
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.InlineConverter
import com.selnolin.R

class CodeBlockDisplayItem(private val mContext: Context) : DisplayItem<View, CodeBlock, Spanned> {

    override fun create(pMarkdownItem: CodeBlock, pInlineConverter: InlineConverter<Spanned>): View =
        HorizontalScrollView(mContext).also {
            it.addView(TextView(mContext, null, R.attr.MarkdownCodeStyle).also { textView ->
                textView.setHorizontallyScrolling(true)
                // Raw block content is set as-is and the inline converter is unused, so no
                // markdown spans apply inside code.
                textView.text = pMarkdownItem.content
            })
        }

}
