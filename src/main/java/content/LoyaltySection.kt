/*
 * Content section grouping loyalty tiers under an optional title, both nullable.
 */
package content

import app.content.section.ContentSection

data class LoyaltySection(
    val title: String?,
    val items: List<LoyaltyTier>?
) : ContentSection
