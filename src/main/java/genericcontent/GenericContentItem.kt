/*
 * Declares the title, image and description that each generic content item exposes.
 */
package genericcontent

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage

interface GenericContentItem {
    val title: String
    val image: GenericImage
    val description: String
}
