/*
 * One page with an id, title, optional header image and an ordered list of ContentSection values;
 * it does not itself implement ContentSection.
 */
package app.content.section

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage

data class GenericContentPage(
    val id: String,
    val title: String,
    val headerImage: GenericImage?,
    val sections: List<ContentSection>,
)
