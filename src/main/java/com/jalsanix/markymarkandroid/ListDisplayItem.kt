/*
 * Builds the list text piece by piece, keeping each item's converted spans.
 */
package com.jalsanix.markymarkandroid

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.InlineConverter
import markdown.ListBlock

/**
 * A list as one TextView, an item a line, with a bullet or its number in front.
 */
class ListDisplayItem(private val mContext: Context) : DisplayItem<View, ListBlock, Spanned> {

    override fun create(pMarkdownItem: ListBlock, pInlineConverter: InlineConverter<Spanned>): View {
        val text = SpannableStringBuilder()
        pMarkdownItem.items.forEachIndexed { index, item ->
            if (index > 0) text.append('\n')
            // Numbers come from position, not the source: "3. a" followed by "4. b" shows as "1.
            // a" and "2. b".
            text.append(if (pMarkdownItem.ordered) "${index + 1}. " else "\u2022 ")
            text.append(pInlineConverter.convert(item))
        }
        return TextView(mContext).also {
            it.text = text
            // Without a movement method, link spans from the converter are drawn but do not
            // respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
