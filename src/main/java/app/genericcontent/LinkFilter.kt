/*
 * Removes every link equal to a given string from card, call-to-action, carousel and quick-links
 * sections, keeping other section types and the list order as they are. When the flag is set, the
 * list is returned unchanged.
 */
package app.genericcontent

import app.content.section.CallToActionSection
import app.content.section.CarouselSection
import app.content.section.ContentSection
import app.content.section.QuickLinksSection
import com.jalsanix.dap.core.domain.genericcontent.entity.CardSection

fun List<ContentSection>.filterOutLink(
    link: String,
    isEnabled: Boolean,
) = if (isEnabled) {
    this
} else {
    // Each matching section is rebuilt with copy, so only its filtered list changes. A section
    // whose entries all match keeps its place with an empty list rather than being dropped.
    map { section ->
        when (section) {
            is CardSection -> {
                // Items without a link compare as null here, so they are always kept.
                val items = section.items.filter { it.link?.link != link }
                section.copy(items = items)
            }

            is CallToActionSection -> {
                val links = section.links.filter { it.link != link }
                section.copy(links = links)
            }

            is CarouselSection -> {
                val items = section.items.filter { it.link?.link != link }
                section.copy(items = items)
            }

            is QuickLinksSection -> {
                val links = section.links.filter { it.link != link }
                section.copy(links = links)
            }

            else -> {
                section
            }
        }
    }
}
