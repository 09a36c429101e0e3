/*
 * Downloads a venue asset key by building a fresh Retrofit client for each call and then fetching
 * the full asset URL through VenueAssetsService.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import okhttp3.ResponseBody

class AssetKeyDownloaderImpl : AssetKeyDownloader {

    override suspend fun downloadAssetKey(venueID: String, assetKey: String, venueFiles: LLVenueFiles): ResponseBody {

        val urlOfAssetKey = assetKeyURL(venueID, assetKey, venueFiles)

        return try {
            // The client's base URL is the asset URL after stripPathOffOfURL, while the request
            // itself uses the complete URL.
            val retrofit = configureRetrofit(stripPathOffOfURL(urlOfAssetKey))
            val venueAssetService = retrofit.build().create(VenueAssetsService::class.java)
            Log.d("dorvomex", "Downloading asset key |${urlOfAssetKey}|")

            venueAssetService.downloadFromURL(urlOfAssetKey)

        } catch (connectionException: Throwable) {
            // Any failure, including client setup, is rethrown as LLException with the URL and the
            // original cause.
            throw LLException("Could not download asset |${urlOfAssetKey}|", connectionException)
        }
    }
}
