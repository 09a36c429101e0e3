/*
 * Source of security checkpoint wait times, fetched in a suspending call.
 */
package com.selnolin.waittime.security

import security.checkpoint.SecurityCheckpoint as SecurityWaitTime

interface SecurityWaitTimeRepository {
    suspend fun fetchSecurityWaitTimes(): List<SecurityWaitTime>
}
