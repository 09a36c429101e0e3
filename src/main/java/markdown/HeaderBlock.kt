package markdown

import com.jalsanix.markymark.item.inline.MarkdownString

/**
 * An ATX header (# to ######); level is the number of #.
 */
data class HeaderBlock(val level: Int, val content: MarkdownString)
