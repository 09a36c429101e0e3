/*
 * Passes the fetch straight through to the repository, with no caching or transformation.
 */
package com.selnolin.parking.liveavailability

import parking.availability.LiveParkingAvailability

class LiveAvailabilityUseCase(
    private val repository: LiveAvailabilityRepository,
) {

    suspend fun fetchAvailability(): LiveParkingAvailability =
        repository.fetchAvailability()
}
