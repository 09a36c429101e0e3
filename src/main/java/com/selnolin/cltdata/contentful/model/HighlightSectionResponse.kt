/*
 * Maps a "highlight-section" entry onto nullable public fields. @JvmField exposes each one as a
 * plain Java field that model helper code can assign directly, and each property name is also its
 * field id, which Fields repeats as constants for queries.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * A highlighted block of a page: title, body, an optional link entry and image, and the flags for
 * a clickable block and a coloured background.
 */
@ContentType("highlight-section")
class HighlightSectionResponse : Resource() {

    @JvmField
    @Field
    var title: String? = null

    @JvmField
    @Field
    var body: String? = null

    /**
     * Typed as the base Resource, so the linked entry's concrete type is only known at runtime.
     */
    @JvmField
    @Field
    var link: Resource? = null

    /**
     * Nullable, so an unset flag stays null rather than false, and readers have to pick a default
     * themselves.
     */
    @JvmField
    @Field
    var clickable: Boolean? = null

    @JvmField
    @Field
    var background: Boolean? = null

    @JvmField
    @Field
    var image: Asset? = null

    object Fields : BaseFields() {
        const val TITLE = "title"
        const val BODY = "body"
        const val LINK = "link"
        const val CLICKABLE = "clickable"
        const val BACKGROUND = "background"
        const val IMAGE = "image"
    }
}
