/*
 * Fetches a venue's dynamic POI list over REST, building a new Retrofit client on each call and
 * reporting through the given callbacks.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList
import com.dorvomex.sdk.llprivate.configureRetrofit
import com.dorvomex.sdk.llprivate.llRESTAPIBaseURL

class DynamicPOIsDownloaderImpl: DynamicPOIsDownloader {
    override suspend fun downloadDynamicPOIs(
        accountID: String,
        venueID: String,
        successCallback: suspend (LLDynamicPOIsList) -> Unit,
        failureCallback: suspend (Throwable) -> Unit
    ) {
        try {
            val getAllDynamicPOIsService = configureRetrofit(llRESTAPIBaseURL()).build().create(
                GetAllDynamicPOIsService::class.java)
            val dynamicPOIListMap: Map<String, LLDynamicPOIsList> = getAllDynamicPOIsService.getAllDynamicPOIs(
                accountID, venueID)
            // The list sits under the "data" key; if that key is absent, !! throws, and the catch
            // passes that error to failureCallback, along with anything thrown by successCallback
            // itself.
            successCallback(dynamicPOIListMap["data"]!!)
        } catch (throwable: Throwable) {
            failureCallback(throwable)
        }
    }
}
