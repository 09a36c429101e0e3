package com.dorvomex.sdk.llprivate

import nj.f_2
import nj.i_2
import nj.t_2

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
    @f_2("accounts")
    suspend fun getAccountList(
        @i_2("Authorization") authorization: String,
        @t_2("fullDetails") fullDetails: Boolean
    ): AccountListResponse
}
