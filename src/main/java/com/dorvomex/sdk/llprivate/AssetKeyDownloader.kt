/*
 * Declares a suspending download of one venue asset key that returns a raw response body.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import okhttp3.ResponseBody

interface AssetKeyDownloader {

    suspend fun downloadAssetKey(venueID: String, assetKey: String, venueFiles: LLVenueFiles): ResponseBody

}
