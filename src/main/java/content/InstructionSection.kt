/*
 * Content section pairing an optional title with optional instruction items.
 */
package content

import app.content.section.ContentSection

data class InstructionSection(
    val title: String?,
    val items: List<InstructionItem>?
) : ContentSection
