/*
 * A value type pairing an asset version with that version's file locations.
 */
package com.dorvomex.sdk.llpublic

data class LLVenueListEntry(
    val assetVersion: String,
    val files: LLVenueFiles
)
