/*
 * Downloads the configured account's venue list, building a fresh Retrofit service on every call
 * and always requesting the v5 list.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList

internal class VenueListDownloader: VenueListRetriever {

    override suspend fun retrieveVenueList(): LLVenueList {
        return configureRetrofit(llBaseURL()).build().create(VenueAssetsService::class.java)
            .getVenueList(llConfig().requireAccountID(), "v5")
    }
}
