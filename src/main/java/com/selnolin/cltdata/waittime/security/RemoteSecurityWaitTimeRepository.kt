package com.selnolin.cltdata.waittime.security

import securitywaittime.SecurityWaitTime
import securitymapping.SecurityWaitTimesMapper
import securityservice.SecurityWaitTimesService
import com.selnolin.waittime.security.SecurityWaitTimeRepository

class RemoteSecurityWaitTimeRepository(
    private val service: SecurityWaitTimesService,
    private val mapper: SecurityWaitTimesMapper
) : SecurityWaitTimeRepository {

    /**
     * The service result goes straight to the mapper with no null or error check, so any failure
     * from the service propagates to the caller.
     */
    override suspend fun fetchSecurityWaitTimes(): List<SecurityWaitTime> {
        return mapper.map(service.getSecurityWaitTimes())
    }
}
