package com.dorvomex.sdk.llpublic

/**
 * Where each asset of one venue version lives, as the venue list names it. Each value is an
 * absolute URL, except [geoJson], which is a URL template whose `{key}` is replaced by the asset
 * key of a level (or of the venue's background), and [spritesheet], which is the sprite sheet URL
 * without its extension (`.png` / `.json` are appended).
 */
data class LLVenueFiles(
    val theme: String,
    val style: String,
    val nav: String,
    val venueData: String,
    val pois: String,
    val spritesheet: String,
    val glyphs: String,
    val geoJson: String
)
