/*
 * Mutable carousel entry whose identifier, image and title are required, while body and link
 * default to null when omitted.
 */
package app.genericcontent.items

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage

data class CarouselItem(
    var identifier: String,
    var image: GenericImage,
    var title: String,
    var body: String? = null,
    var link: GenericContentLink? = null
)
