/*
 * The account screen header is either a guest or a member whose loyalty data can be loading,
 * loaded or failed.
 */
package com.selnolin.dalrator.account.overview

import account.loyalty.MemberData
import resource.Resource

sealed interface AccountHeader {
    data object Guest : AccountHeader

    data class Member(
        val data: Resource<MemberData, Throwable>
    ) : AccountHeader
}
