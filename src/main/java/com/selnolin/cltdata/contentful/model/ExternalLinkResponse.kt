/*
 * Holds the title and url of an "external-link" entry; Fields names the same keys the model helper
 * matches in setField.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("external-link")
class ExternalLinkResponse : Resource() {

	@JvmField
	@Field
	var title: String? = null

	@JvmField
	@Field
	var url: String? = null

	object Fields : BaseFields() {
		const val TITLE = "title"
		const val URL = "url"
	}
}
