/*
 * Models a building floor level with a localized display name.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

data class Level(
    val id: String,
    val ordinal: Int,
    val name: String,
    val details: String
) {

    /**
     * Declared outside the constructor, so the data-class equals and hashCode ignore it, and
     * reading it before assignment throws.
     */
    lateinit var building: Building

    val nameWithOptionalDetails: String
        get() = if (details.isNotEmpty()) llConfig().requireApplicationContext().getString(R.string.ll_levels_item_floor_hyphen_details, name, details) else name

}
