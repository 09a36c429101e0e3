/*
 * Builds venue asset and venue list paths by joining segments with a separator the caller chooses,
 * and finds a venue's asset version directory in the device cache. It also maps an asset key to
 * the URL given in LLVenueFiles. The leading empty segment makes every joined path begin with the
 * separator, so the same path serves both the file system and the asset server.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import java.io.File

/**
 * The path of a venue asset under the cache directory (and under the asset server):
 * /accounts/{accountID}/{venueID}/{assetVersion}/{jsVersion}/{name}{extension}
 */
fun venueAssetPath(
    accountID: String,
    venueID: String,
    assetVersion: String,
    jsVersion: String,
    diskName: String,
    extension: String,
    separator: Char
): String = listOf("", LL_ACCOUNTS, accountID, venueID, assetVersion, jsVersion, diskName + extension).joinToString(separator.toString())

/**
 * The path of the account's venue list: /accounts/{accountID}/v5.json
 */
fun venueListPath(accountID: String, separator: Char): String =
    listOf("", LL_ACCOUNTS, accountID, LL_VENUES_LIST_FILE_NAME).joinToString(separator.toString())

/**
 * The directory holding one subdirectory per asset version of the venue on the device.
 */
fun getAssetVersionsDir(accountID: String, venueID: String): File =
    File(llCacheDirForDorvoMex().toString() + listOf("", LL_ACCOUNTS, accountID, venueID).joinToString(File.separator))

/**
 * Where the venue files say the asset with this key lives. Level and background feature
 * collections share the geoJson URL template, whose {key} is the key.
 */
fun assetKeyURL(venueID: String, assetKey: String, venueFiles: LLVenueFiles): String = when {
    // The key checks run in order and the first match wins. Any key matching none of them is
    // treated as a level or background key and substituted into the geoJson template.
    isKeyTheme(assetKey, venueID) -> venueFiles.theme
    isKeyStyle(assetKey, venueID) -> venueFiles.style
    isKeyNav(assetKey, venueID) -> venueFiles.nav
    isKeyVenueData(assetKey, venueID) -> venueFiles.venueData
    isKeyPOIs(assetKey, venueID) -> venueFiles.pois
    else -> venueFiles.geoJson.replace("{key}", assetKey)
}

/**
 * The extension is appended directly to the sprite sheet base URL, once for each extension the
 * sheet comes in.
 */
fun spriteSheetURL(venueFiles: LLVenueFiles, extension: String): String = venueFiles.spritesheet + extension
