/*
 * The Vault model of the card-item content type; CardItemResponse$$ModelHelper reads and assigns
 * its fields by name.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * One card of a card section: title and body as text, the image asset and an optional link entry.
 */
@ContentType("card-item")
class CardItemResponse : Resource() {

    @JvmField
    @Field
    var title: String? = null

    @JvmField
    @Field
    var body: String? = null

    @JvmField
    @Field
    var image: Asset? = null

    @JvmField
    @Field
    var link: Resource? = null

    /**
     * These constants match the field ids the helper switches on.
     */
    object Fields : BaseFields() {
        const val TITLE = "title"
        const val BODY = "body"
        const val IMAGE = "image"
        const val LINK = "link"
    }
}
