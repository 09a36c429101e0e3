package com.dorvomex.sdk.llprivate

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * This Retrofit Service interface contains annotated methods which will be called from a coroutine
 * based implementation
 */
internal interface AccountListService {

    /**
     * Annotated method to be called from a coroutine based implementation
     *
     * @return [AccountListResponse]
     */
    @GET("accounts")
    suspend fun getAccountList(
        @Header("Authorization") authorization: String,
        @Query("fullDetails") fullDetails: Boolean
    ): AccountListResponse
}
