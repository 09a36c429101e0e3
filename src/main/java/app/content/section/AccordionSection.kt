/*
 * Immutable ContentSection holding an optional title, a list of AccordionItem entries and an
 * optional read-more link.
 */
package app.content.section

import app.genericcontent.items.AccordionItem
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

data class AccordionSection(
    val title: String?,
    val items: List<AccordionItem>,
    val readMoreLink: GenericContentLink?,
) : ContentSection
