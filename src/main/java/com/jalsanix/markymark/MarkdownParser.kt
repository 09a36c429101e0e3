/*
 * Turns markdown into an ordered list of block objects in one forward pass over its lines. Each
 * turn of the loop takes the first block kind that matches the trimmed line, in a fixed order, and
 * then consumes every line that block owns. Inline markup stays as text for the display items'
 * converter.
 */
package com.jalsanix.markymark

import blocks.CodeBlock
import blocks.HorizontalRule
import com.jalsanix.markymark.item.inline.MarkdownString
import com.jalsanix.markymark.item.inline.TextString
import markdown.HeaderBlock
import markdown.ListBlock
import markdown.Paragraph
import markdown.QuoteBlock

/**
 * Splits markdown into its blocks: headers, rules, fenced code, quotes, lists and paragraphs.
 */
class MarkdownParser {

    fun parse(markdown: String): List<Any> {
        val blocks = mutableListOf<Any>()
        val lines = markdown.replace("\r\n", "\n").split('\n')
        var index = 0
        while (index < lines.size) {
            val line = lines[index]
            val trimmed = line.trim()
            when {
                trimmed.isEmpty() -> index++
                trimmed.startsWith("```") -> {
                    val code = mutableListOf<String>()
                    // Skips the opening fence line. The code lines after it keep their
                    // indentation, because only the fence test trims.
                    index++
                    while (index < lines.size && !lines[index].trim().startsWith("```")) code += lines[index++]
                    // Skips the closing fence. With no closing fence, the block runs to the end
                    // and index passes the last line, which ends the loop.
                    index++
                    blocks += CodeBlock(code.joinToString("\n"))
                }
                HEADER.matches(trimmed) -> {
                    val (hashes, text) = HEADER.matchEntire(trimmed)!!.destructured
                    // For example, "## Title ##" becomes level 2 with the text "Title". Seven
                    // hashes fail HEADER and fall through to a paragraph.
                    blocks += HeaderBlock(hashes.length, inline(text.trimEnd('#', ' ')))
                    index++
                }
                // Checked before BULLET because "- - -" also matches BULLET and would otherwise
                // become a list.
                RULE.matches(trimmed) -> {
                    blocks += HorizontalRule
                    index++
                }
                trimmed.startsWith(">") -> {
                    val quote = mutableListOf<String>()
                    while (index < lines.size && lines[index].trim().startsWith(">")) {
                        quote += lines[index++].trim().removePrefix(">").trim()
                    }
                    blocks += QuoteBlock(inline(quote.joinToString(" ")))
                }
                BULLET.matches(trimmed) || NUMBERED.matches(trimmed) -> {
                    // The first line fixes the kind. A line of the other kind ends this list and
                    // starts its own.
                    val ordered = NUMBERED.matches(trimmed)
                    val pattern = if (ordered) NUMBERED else BULLET
                    val items = mutableListOf<MarkdownString>()
                    while (index < lines.size && pattern.matches(lines[index].trim())) {
                        // Only the text after the marker is kept, so the source numbers are
                        // dropped.
                        items += inline(pattern.matchEntire(lines[index++].trim())!!.groupValues[1])
                    }
                    blocks += ListBlock(ordered, items)
                }
                else -> {
                    val paragraph = mutableListOf<String>()
                    // startsBlock must test the same kinds as the when above. The first line here
                    // matched none of them, so it is always consumed and index advances; if the
                    // two disagreed, index could stay stuck.
                    while (index < lines.size && lines[index].isNotBlank() && !startsBlock(lines[index].trim())) {
                        paragraph += lines[index++].trim()
                    }
                    blocks += Paragraph(inline(paragraph.joinToString(" ")))
                }
            }
        }
        return blocks
    }

    private fun startsBlock(line: String) = line.startsWith("```") || line.startsWith(">") ||
        HEADER.matches(line) || RULE.matches(line) || BULLET.matches(line) || NUMBERED.matches(line)

    private fun inline(text: String): MarkdownString = TextString(text, true)

    private companion object {
        val HEADER = Regex("""^(#{1,6})\s+(.*)$""")
        val RULE = Regex("""^([-*_])(\s*\1){2,}$""")
        val BULLET = Regex("""^[-*+]\s+(.*)$""")
        val NUMBERED = Regex("""^\d+[.)]\s+(.*)$""")
    }
}
