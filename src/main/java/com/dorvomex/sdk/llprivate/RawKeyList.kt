/*
 * Downloads a venue's key list for one asset version through the injected downloader, using the
 * base URL, the required account ID and a fixed "v5" argument.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun rawKeyList(venueIDToLoad: String, assetVersionToDownload: String): List<String> {
    val baseURL = llBaseURL()
    val accountID = llConfig().requireAccountID()
    return llPrivateDI().keyListDownloader.downloadKeyList(
        baseURL,
        accountID,
        venueIDToLoad,
        assetVersionToDownload,
        "v5"
    )
}
