/*
 * Holds a "parking-info" entry: an id string, a coordinates map stored as a BLOB, and an order
 * number, with Fields naming the three keys.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("parking-info")
class ParkingInfoResponse : Resource() {

	@JvmField
	@Field
	var coordinates: Map<*, *>? = null

	@JvmField
	@Field
	var id: String? = null

	@JvmField
	@Field
	var order: Int? = null

	object Fields : BaseFields() {
		const val COORDINATES = "coordinates"
		const val ID = "id"
		const val ORDER = "order"
	}
}
