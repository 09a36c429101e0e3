/*
 * Retrieves security checkpoint wait times from the service and hands the raw response straight to
 * the mapper.
 */
package com.selnolin.cltdata.waittime.security

import app.waittime3.SecurityWaitTimesMapper
import security.checkpoint.SecurityCheckpoint as SecurityWaitTime
import securityservice.SecurityWaitTimesService
import com.selnolin.waittime.security.SecurityWaitTimeRepository

class RemoteSecurityWaitTimeRepository(
    private val service: SecurityWaitTimesService,
    private val mapper: SecurityWaitTimesMapper
) : SecurityWaitTimeRepository {

    override suspend fun fetchSecurityWaitTimes(): List<SecurityWaitTime> {
        // Exceptions from either the service or the mapper reach the caller unchanged; this method
        // has no fallback or empty-list case.
        return mapper.map(service.getSecurityWaitTimes())
    }
}
