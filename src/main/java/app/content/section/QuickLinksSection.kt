/*
 * ContentSection holding a list of GenericContentLink entries under an optional title.
 */
package app.content.section

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

data class QuickLinksSection(
    val title: String?,
    val links: List<GenericContentLink>,
) : ContentSection
