/*
 * Renders a markdown sample through the app's renderer and checks the views it yields, one per
 * block in source order: heading, paragraph, list, quote, code block and horizontal rule. Inline
 * markup turns into spans on the text instead of staying as characters.
 */
package com.jalsanix.markymark

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.HorizontalScrollView
import android.widget.TextView
import app.ui.extensions.toAccessibleViews
import com.jalsanix.dap.ui.genericcontent.displayItem.DapMarkyMark
import com.jalsanix.dap.ui.genericcontent.displayItem.MarginQuoteSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MarkyMarkTest {

    private val markyMark = DapMarkyMark.create(RuntimeEnvironment.getApplication())

    @Test
    fun markdownBecomesOneViewPerBlock() {
        // trimIndent strips the shared indentation, so headings, list markers and code fences
        // start their lines as markdown requires.
        val views = markyMark.toAccessibleViews(
            """
            # Parking
            Book **ahead** and see [the rates](https://example.com/rates).

            - Short stay
            - Long stay

            > Prices include *VAT*

            ```
            code line
            ```
            ---
            """.trimIndent()
        )

        // Six blocks: the rule after the code fence is the sixth view, and it is not checked
        // further.
        assertEquals(6, views.size)
        assertEquals("Parking", (views[0] as TextView).text.toString())

        val paragraph = (views[1] as TextView).text as Spanned
        assertEquals("Book ahead and see the rates.", paragraph.toString())
        val bold = paragraph.getSpans(0, paragraph.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals("ahead", paragraph.substring(paragraph.getSpanStart(bold), paragraph.getSpanEnd(bold)))
        // The link leaves only its text in the paragraph and moves its target into a URLSpan.
        assertEquals("https://example.com/rates", paragraph.getSpans(0, paragraph.length, URLSpan::class.java).single().url)

        // Each item becomes a line starting with a bullet and a space, and the items are joined by
        // a newline.
        assertEquals("\u2022 Short stay\n\u2022 Long stay", (views[2] as TextView).text.toString())

        val quote = (views[3] as TextView).text as Spanned
        assertEquals("Prices include VAT", quote.toString())
        assertTrue(quote.getSpans(0, quote.length, MarginQuoteSpan::class.java).isNotEmpty())

        // Code blocks are wrapped in a HorizontalScrollView, so long code lines scroll instead of
        // wrapping; the text sits in its first child.
        assertEquals("code line", ((views[4] as HorizontalScrollView).getChildAt(0) as TextView).text.toString())
    }
}
