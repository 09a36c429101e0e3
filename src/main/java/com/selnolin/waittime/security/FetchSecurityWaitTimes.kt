package com.selnolin.waittime.security

import waittimes.SecurityWaitTime

class FetchSecurityWaitTimes(private val repository: SecurityWaitTimeRepository) {

  /**
   * Closed checkpoints are dropped, so the list may be empty even when the repository returns
   * entries.
   */
  suspend operator fun invoke(): List<SecurityWaitTime> {
    val waitTimes = repository.getSecurityWaitTimes()
    return waitTimes.filter { it.isOpen }
  }
}
