/*
 * ContentSection with required body text and an optional read-more link.
 */
package app.content.section

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

data class TextSection(
    val body: String,
    val readMoreLink: GenericContentLink?,
) : ContentSection
