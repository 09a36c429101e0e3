package markdown

import com.jalsanix.markymark.item.inline.MarkdownString

/**
 * Consecutive list lines (-, *, + or 1.); ordered lists keep their numbering.
 */
data class ListBlock(val ordered: Boolean, val items: List<MarkdownString>)
