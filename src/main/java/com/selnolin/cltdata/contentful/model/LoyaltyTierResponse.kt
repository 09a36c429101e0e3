/*
 * Holds one "royalty-tier" entry in nullable public fields that LoyaltyTierResponse$$ModelHelper
 * fills: the text fields from table columns, and all seven by name through setField. Fields lists
 * the same ids as constants.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * One tier of the loyalty programme: its id, texts, card image, colours (hex without '#') and
 * benefit item entries.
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

    /**
     * Not stored in the tier's table; it is set only through the helper's setField.
     */
    @JvmField
    @Field
    var image: Asset? = null

    @JvmField
    @Field
    var primaryColor: String? = null

    @JvmField
    @Field
    var secondaryColor: String? = null

    /**
     * Typed as the base Resource, so each entry's concrete type is only known at runtime.
     */
    @JvmField
    @Field
    var items: List<Resource>? = null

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
