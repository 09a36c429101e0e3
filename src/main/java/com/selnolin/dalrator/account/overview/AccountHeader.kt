package com.selnolin.dalrator.account.overview

import model.MemberDetails
import resource.Resource

/**
 * Guest carries no data. Only Member holds a loadable resource.
 */
internal sealed interface AccountHeader {
    data object Guest : AccountHeader

    data class Member(
        val data: Resource<MemberDetails, Throwable>
    ) : AccountHeader
}
