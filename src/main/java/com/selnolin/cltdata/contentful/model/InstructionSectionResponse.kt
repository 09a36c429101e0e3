/*
 * Holds an "instruction-section" entry: a title plus an items list of linked resources, which the
 * model helper sets by the names in Fields.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("instruction-section")
class InstructionSectionResponse : Resource() {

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
