package com.selnolin.cltdata.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * Maps "royalty-tier": one tier of the loyalty programme, with its card art, colours and the
 * benefits (linked "benefit-item" entries) it brings.
 */
@ContentType("royalty-tier")
class LoyaltyTierResponse : Resource() {

	@JvmField
	@Field
	var id: String? = null

	@JvmField
	@Field
	var title: String? = null

	@JvmField
	@Field
	var description: String? = null

	@JvmField
	@Field
	var image: Asset? = null

	@JvmField
	@Field
	var primaryColor: String? = null

	@JvmField
	@Field
	var secondaryColor: String? = null

	@JvmField
	@Field
	var items: List<Resource?>? = null

	/**
	 * Field keys, for use in queries instead of raw strings.
	 */
	object Fields : BaseFields() {
		const val ID = "id"
		const val TITLE = "title"
		const val DESCRIPTION = "description"
		const val IMAGE = "image"
		const val PRIMARY_COLOR = "primaryColor"
		const val SECONDARY_COLOR = "secondaryColor"
		const val ITEMS = "items"
	}
}
