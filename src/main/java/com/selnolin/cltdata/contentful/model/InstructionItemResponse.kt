/*
 * Holds an "instruction-item" entry's title and body; Fields gives the same names the helper
 * matches in setField.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("instruction-item")
class InstructionItemResponse : Resource() {

	@JvmField
	@Field
	var body: String? = null

	@JvmField
	@Field
	var title: String? = null

	object Fields : BaseFields() {
		const val BODY = "body"
		const val TITLE = "title"
	}
}
