/*
 * Converts a markdown string into a SpannableStringBuilder. It repeatedly finds the next inline
 * token with one regex, copies the plain text before that token, and styles the text the token
 * encloses. Bold, italic and link text are converted recursively, so markers can nest inside them,
 * while code text is copied literally. A null string or null content gives an empty result.
 */
package com.jalsanix.markymarkandroid

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.graphics.Typeface
import com.jalsanix.markymark.InlineConverter
import com.jalsanix.markymark.item.inline.MarkdownString

/**
 * Turns inline markdown into styled text: **bold**, *italic* or _italic_, `code` and
 * [links](url). Other text is kept as written.
 */
class SpannedInlineConverter : InlineConverter<Spanned> {

    override fun convert(markdownString: MarkdownString?): Spanned {
        val builder = SpannableStringBuilder()
        append(builder, markdownString?.content.orEmpty())
        return builder
    }

    private fun append(builder: SpannableStringBuilder, text: String) {
        var rest = text
        while (rest.isNotEmpty()) {
            // find returns the leftmost match. At one position the alternatives are tried in
            // order, so "**" is taken as bold before a single "*" can be taken as italic.
            val match = INLINE.find(rest)
            if (match == null) {
                builder.append(rest)
                return
            }
            builder.append(rest.substring(0, match.range.first))
            val start = builder.length
            // A group that did not take part comes back as an empty string, and every group needs
            // at least one character, so an empty group means its alternative did not match.
            val (bold, italicStar, italicUnderscore, code, linkText, linkUrl) = match.destructured
            when {
                bold.isNotEmpty() -> {
                    append(builder, bold)
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                italicStar.isNotEmpty() || italicUnderscore.isNotEmpty() -> {
                    append(builder, italicStar.ifEmpty { italicUnderscore })
                    builder.setSpan(StyleSpan(Typeface.ITALIC), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                code.isNotEmpty() -> {
                    builder.append(code)
                    builder.setSpan(TypefaceSpan("monospace"), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    append(builder, linkText)
                    builder.setSpan(URLSpan(linkUrl), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // range.last is inclusive, so scanning resumes just after the closing marker. For
            // example, in "Hi **you**!" the match spans 3..9: "Hi " is copied, "you" is bolded
            // over 3..6, and the next pass copies "!".
            rest = rest.substring(match.range.last + 1)
        }
    }

    private companion object {
        /**
         * The lazy .+? ends each token at the first closing marker, and . does not cross a line
         * break. Each \b needs a non-word character or an edge just outside the underscore, so
         * snake_case_name stays plain.
         */
        val INLINE = Regex("""\*\*(.+?)\*\*|\*(.+?)\*|\b_(.+?)_\b|`(.+?)`|\[(.+?)]\((.+?)\)""")
    }
}
