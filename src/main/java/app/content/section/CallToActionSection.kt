/*
 * ContentSection with a required title, a list of links and a theme string.
 */
package app.content.section

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

data class CallToActionSection(
    val title: String,
    val links: List<GenericContentLink>,
    val theme: String,
) : ContentSection
