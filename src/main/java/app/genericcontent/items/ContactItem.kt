/*
 * Contact entry with a required title; its image, phone link, website title and external website
 * link are each nullable.
 */
package app.genericcontent.items

import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink

data class ContactItem(
    val title: String,
    val image: GenericImage?,
    val phoneNumber: PhoneLink?,
    val websiteTitle: String?,
    val website: ExternalLink?
)
