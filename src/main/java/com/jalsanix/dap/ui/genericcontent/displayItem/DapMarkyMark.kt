/*
 * Builds the markdown renderer for content screens. Each parsed block becomes a View, and inline
 * text becomes a Spanned through SpannedInlineConverter.
 */
package com.jalsanix.dap.ui.genericcontent.displayItem

import android.content.Context
import android.text.Spanned
import android.view.View
import blocks.CodeBlock
import blocks.HorizontalRule
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.markymarkandroid.CodeBlockDisplayItem
import com.jalsanix.markymarkandroid.HorizontalRuleDisplayItem
import com.jalsanix.markymarkandroid.ListDisplayItem
import com.jalsanix.markymarkandroid.ParagraphDisplayItem
import com.jalsanix.markymarkandroid.SpannedInlineConverter
import markdown.HeaderBlock
import markdown.ListBlock
import markdown.Paragraph
import markdown.QuoteBlock

/**
 * The markdown renderer of the app's content screens: DAP's header and quote views, the standard
 * views for the other blocks.
 */
object DapMarkyMark {

    /**
     * Returns a new renderer on every call, with its display items bound to the given context. All
     * six block kinds that MarkdownParser produces are registered, so none is dropped. The keys
     * must be the exact classes, since MarkyMark looks items up by runtime class.
     */
    fun create(context: Context): MarkyMark<View> = MarkyMark.Builder<View, Spanned>()
        .setInlineConverter(SpannedInlineConverter())
        .addDisplayItem(HeaderBlock::class.java, DapHeaderDisplayItem(context))
        .addDisplayItem(QuoteBlock::class.java, DapQuoteDisplayItem(context))
        .addDisplayItem(Paragraph::class.java, ParagraphDisplayItem(context))
        .addDisplayItem(ListBlock::class.java, ListDisplayItem(context))
        .addDisplayItem(CodeBlock::class.java, CodeBlockDisplayItem(context))
        .addDisplayItem(HorizontalRule::class.java, HorizontalRuleDisplayItem(context))
        .build()
}
