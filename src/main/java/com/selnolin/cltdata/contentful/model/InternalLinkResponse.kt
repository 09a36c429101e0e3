/*
 * Holds an "internal-link" entry: a title and a page that points to another resource, with Fields
 * naming both keys.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("internal-link")
class InternalLinkResponse : Resource() {

	@JvmField
	@Field
	var page: Resource? = null

	@JvmField
	@Field
	var title: String? = null

	object Fields : BaseFields() {
		const val PAGE = "page"
		const val TITLE = "title"
	}
}
