/*
 * Holds a "phone-link" entry's title and number; Fields lists the same names the helper matches in
 * setField.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("phone-link")
class PhoneLinkResponse : Resource() {

	@JvmField
	@Field
	var number: String? = null

	@JvmField
	@Field
	var title: String? = null

	object Fields : BaseFields() {
		const val NUMBER = "number"
		const val TITLE = "title"
	}
}
