/*
 * Declares a suspending download of a venue's sprite sheet file, returning a nullable response
 * body.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import okhttp3.ResponseBody

internal interface SpriteSheetFileDownloader {

    suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): ResponseBody?
}
