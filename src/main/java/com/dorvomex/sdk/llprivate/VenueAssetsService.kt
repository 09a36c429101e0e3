/*
 * Declares the Retrofit endpoints for an account's venue list, a venue's key list, and any file
 * given by a full URL. The base URL comes from whoever builds the Retrofit instance.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

import okhttp3.ResponseBody

interface VenueAssetsService {

    /**
     * venueID fills two places here: a folder segment and part of the file name.
     */
    @GET("accounts/{accountID}/{venueID}/{assetVersion}/{assetFormatVersionNumber}/keyList-{venueID}.json")
    suspend fun getKeyList(@Path("accountID") accountID: String,
                           @Path("venueID") venueID: String,
                           @Path("assetVersion") assetVersion: String,
                           @Path("assetFormatVersionNumber") assetFormatVersionNumber: String): List<String>

    @GET("accounts/{accountID}/{assetFormatVersionNumber}.json")
    suspend fun getVenueList(@Path("accountID") accountID: String, @Path("assetFormatVersionNumber") assetFormatVersionNumber: String): LLVenueList

    @GET
    suspend fun downloadFromURL(@Url fileUrl: String): ResponseBody

}
