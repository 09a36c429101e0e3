/*
 * Builds the view for one markdown paragraph: a TextView that shows the inline converter's Spanned
 * output and is set up so that spans such as URLSpan respond to taps.
 */
package com.jalsanix.markymarkandroid

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.InlineConverter
import markdown.Paragraph

/**
 * A paragraph as a TextView whose links can be tapped.
 */
class ParagraphDisplayItem(private val mContext: Context) : DisplayItem<View, Paragraph, Spanned> {

    override fun create(pMarkdownItem: Paragraph, pInlineConverter: InlineConverter<Spanned>): View =
        TextView(mContext).also {
            it.text = pInlineConverter.convert(pMarkdownItem.content)
            // Without this movement method, URLSpans in the text are drawn but do nothing when
            // tapped.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
}
