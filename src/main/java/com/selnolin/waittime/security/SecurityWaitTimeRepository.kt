package com.selnolin.waittime.security

import security.SecurityWaitTime

interface SecurityWaitTimeRepository {
    /**
     * Suspends until the whole list is available. Callers receive all checkpoints in one call.
     */
    suspend fun fetchItems(): List<SecurityWaitTime>
}
