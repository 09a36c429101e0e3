/*
 * Holds a "quick-links-section" entry: a title and a links list of linked resources, with Fields
 * naming the keys the helper matches.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("quick-links-section")
class QuickLinksSectionResponse : Resource() {

	@JvmField
	@Field
	var links: List<Resource?>? = null

	@JvmField
	@Field
	var title: String? = null

	object Fields : BaseFields() {
		const val LINKS = "links"
		const val TITLE = "title"
	}
}
