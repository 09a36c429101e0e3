/*
 * Use case that fetches security wait times from the repository and returns only those marked
 * open.
 */
package com.selnolin.waittime.security

import security.checkpoint.SecurityCheckpoint as SecurityWaitTime

class FetchSecurityWaitTimes(private val repository: SecurityWaitTimeRepository) {

  suspend operator fun invoke(): List<SecurityWaitTime> {
    val waitTimes = repository.fetchSecurityWaitTimes()
    return waitTimes.filter { it.isOpen }
  }
}
