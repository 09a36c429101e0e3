/*
 * Fetches a venue's asset key list over Retrofit, building a new VenueAssetsService for the given
 * base URL on every call.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log

class KeyListDownloaderImpl : KeyListDownloader {
    override suspend fun downloadKeyList(
        baseURL: String,
        accountID: String,
        venueID: String,
        assetVersion: String,
        assetFormatVersionNumber: String
    ): List<String> {
        try {
            val retrofitService = configureRetrofit(baseURL)
                .build()
                .create(VenueAssetsService::class.java)
            Log.d(
                "venuemaps",
                "Downloading keyList from baseURL |${baseURL}|"
            )
            return retrofitService.getKeyList(accountID, venueID, assetVersion, assetFormatVersionNumber)
        } catch (t: Throwable) {
            throw LLException("Could not download keyList from baseURL |${baseURL}|", t)
        }
    }
}
