/*
 * Contract for fetching a venue's dynamic POIs and reporting the outcome through suspend success
 * or failure callbacks.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList

interface DynamicPOIsDownloader {
    suspend fun downloadDynamicPOIs(accountID: String, venueID: String, successCallback: suspend (LLDynamicPOIsList) -> Unit, failureCallback: suspend (Throwable) -> Unit)
}
