/*
 * ContentSection with a required title, an optional body, link and image, and two flags for
 * clickability and background.
 */
package app.content.section

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage

data class HighlightSection(
    val title: String,
    val body: String?,
    val link: GenericContentLink?,
    val clickable: Boolean,
    val background: Boolean,
    val image: GenericImage?,
) : ContentSection
