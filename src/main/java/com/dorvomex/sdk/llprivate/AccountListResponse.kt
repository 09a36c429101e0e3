package com.dorvomex.sdk.llprivate

import vb.c_2

/**
 * Wraps the list of accounts under the "accounts" key of the response.
 */
data class AccountListResponse (

    /**
     * List of ACcounts Details
     */
    @c_2("accounts") val accounts: List<AccountDetails>
)
