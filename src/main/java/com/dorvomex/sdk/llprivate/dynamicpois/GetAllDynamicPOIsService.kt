package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The account ID travels as the x-account-id header, the venue ID in the path.
 */
interface GetAllDynamicPOIsService {
    // The response wraps the list under the "data" key
    @GET("venueId/{venueID}/dynamic-poi")
    suspend fun getAllDynamicPOIs(@Header("x-account-id") accountID: String, @Path("venueID") venueID: String): Map<String, LLDynamicPOIsList>
}
