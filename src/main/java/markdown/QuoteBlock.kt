package markdown

import com.jalsanix.markymark.item.inline.MarkdownString

/**
 * Consecutive lines starting with >, joined.
 */
data class QuoteBlock(val content: MarkdownString)
