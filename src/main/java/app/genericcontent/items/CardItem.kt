/*
 * Immutable card data: a required title plus an optional image, body text and link, each of which
 * may be null.
 */
package app.genericcontent.items

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage

data class CardItem(
    val image: GenericImage?,
    val title: String,
    val body: String?,
    val link: GenericContentLink?
)
