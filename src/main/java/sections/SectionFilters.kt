/*
 * A pure filter over a page's sections. With shouldShow true the list comes back as it is;
 * otherwise links to sectionId are stripped section by section.
 */
package sections

import app.content.section.CallToActionSection
import app.content.section.ContentSection
import app.content.section.HighlightSection
import app.content.section.QuickLinksSection

/**
 * The page's sections with the links to the page [sectionId] taken out when it is not to be shown:
 * a highlight leading there is dropped, and so is a link list left with no link.
 */
fun filterSections(sections: List<ContentSection>, sectionId: String, shouldShow: Boolean): List<ContentSection> {
    if (shouldShow) return sections
    // A highlight whose link matches is dropped whole, and one with a null link is kept.
    // Quick-link and call-to-action sections lose their matching links and disappear only when
    // none remain. Other kinds pass through unchanged. Example: a QuickLinksSection with links [a,
    // b] and sectionId a becomes one with [b]; with [a] alone it is removed.
    return sections.mapNotNull { section ->
        when (section) {
            is HighlightSection -> section.takeUnless { it.link?.link == sectionId }
            is QuickLinksSection -> section.copy(links = section.links.filterNot { it.link == sectionId })
                .takeIf { it.links.isNotEmpty() }
            is CallToActionSection -> section.copy(links = section.links.filterNot { it.link == sectionId })
                .takeIf { it.links.isNotEmpty() }
            else -> section
        }
    }
}
