/*
 * Shared by the loader, the downloader and the caching retriever, and its return type allows null.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList

internal interface VenueListRetriever {
    suspend fun retrieveVenueList(): LLVenueList?
}
