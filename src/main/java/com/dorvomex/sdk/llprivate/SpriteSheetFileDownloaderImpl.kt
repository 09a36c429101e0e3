/*
 * Downloads a venue's sprite sheet by building a new Retrofit service rooted at the file URL's
 * base and fetching the full URL.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import okhttp3.ResponseBody

internal class SpriteSheetFileDownloaderImpl : SpriteSheetFileDownloader {

    override suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): ResponseBody? {
        val url = spriteSheetURL(venueFiles, spriteSheetFileNameExtension)
        try {
            // Retrofit needs a base URL, so the path is stripped off, while the request still uses
            // the full URL. Any failure from here on is rethrown as LLException carrying the URL,
            // but errors from building the URL are not wrapped.
            val retrofitBaseURL = stripPathOffOfURL(url)
            val venueAssetsService = configureRetrofit(retrofitBaseURL).build().create(VenueAssetsService::class.java)
            Log.d("dorvomex", "Downloading sprite sheet from url |" + url + "|")
            return venueAssetsService.downloadFromURL(url)
        } catch (e: Throwable) {
            throw LLException("Could not download spritesheet from |" + url + "|", e)
        }
    }
}
