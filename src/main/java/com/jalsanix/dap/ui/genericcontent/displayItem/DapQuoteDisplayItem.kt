package com.jalsanix.dap.ui.genericcontent.displayItem

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.InlineConverter
import com.jalsanix.markymark.item.inline.MarkdownString

import com.selnolin.R
import markdown.QuoteBlock


@SuppressLint("PrivateResource")
class DapQuoteDisplayItem(private val context: Context) : DisplayItem<View, QuoteBlock, Spanned> {

    /**
     * Create a textview for the content with a margin quote.
     *
     * @param pMarkdownItem - The itemtype of the markdown source.
     * @param pInlineConverter - Converter that can convert a [MarkdownString] into a [Spanned]
     * @return A textview with content and a margin quote
     */
    override fun create(pMarkdownItem: QuoteBlock?, pInlineConverter: InlineConverter<Spanned>?): View {

        // The quote style attribute supplies the base text appearance; padding is added below.
        val textview = TextView(context, null, R.attr.quoteStyle)

        textview.setPadding(0, 0, 0, textview.context.resources.getDimensionPixelSize(R.dimen.quoteBottomPadding))

        // Null when either the converter or the item is null, and the cast below then throws.
        val staticLayout = pInlineConverter?.convert(pMarkdownItem?.content)

        val spanResult = SpannableString(staticLayout as Spanned).apply {
            // The stripe span covers the whole text, from 0 to its current length.
            setSpan(
                MarginQuoteSpan(
                    ContextCompat.getColor(context, R.color.quoteStripe),
                    QUOTE_SPAN_STRIPE_WIDTH,
                    QUOTE_SPAN_GAP_WIDTH
                ),
                QUOTE_SPAN_START,
                this.length,
                QUOTE_SPAN_FLAGS
            )
        }

        return textview.apply { text = spanResult }
    }

    companion object {
        private const val QUOTE_SPAN_START = 0
        /**
         * Stripe and gap widths are passed as raw numbers, so 10 and 40 are not scaled by screen
         * density.
         */
        private const val QUOTE_SPAN_STRIPE_WIDTH = 10
        private const val QUOTE_SPAN_GAP_WIDTH = 40
        /**
         * Exclusive at both ends, so text inserted at the edges does not join the span.
         */
        private const val QUOTE_SPAN_FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }

}
