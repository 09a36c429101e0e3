/*
 * Wraps the account list that Gson fills from the "accounts" JSON field.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.annotations.SerializedName

data class AccountListResponse (

    /**
     * List of ACcounts Details
     */
    @SerializedName("accounts") val accounts: List<AccountDetails>
)
