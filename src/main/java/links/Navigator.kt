/*
 * Gives links a single entry point, with the link itself deciding which kind of destination opens.
 */
package links

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

/**
 * Opens a content link: another page in the app, a web page, a document, a phone number or an
 * email address.
 */
interface Navigator {

    fun handleLink(genericContentLink: GenericContentLink)
}
