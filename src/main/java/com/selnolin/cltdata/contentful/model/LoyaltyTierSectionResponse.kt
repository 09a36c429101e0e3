/*
 * Holds a "royalty-tier-section" entry with a title and an items list of linked resources; Fields
 * gives the keys the helper matches.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("royalty-tier-section")
class LoyaltyTierSectionResponse : Resource() {

	@JvmField
	@Field
	var items: List<Resource?>? = null

	@JvmField
	@Field
	var title: String? = null

	object Fields : BaseFields() {
		const val ITEMS = "items"
		const val TITLE = "title"
	}
}
