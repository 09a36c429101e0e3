package markdown

import com.jalsanix.markymark.item.inline.MarkdownString

/**
 * Consecutive plain lines, joined with spaces.
 */
data class Paragraph(val content: MarkdownString)
