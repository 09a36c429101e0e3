/*
 * Declares the single suspending fetch of live parking availability that LiveAvailabilityUseCase
 * delegates to.
 */
package com.selnolin.parking.liveavailability

import parking.availability.LiveParkingAvailability

interface LiveAvailabilityRepository {
    suspend fun fetchAvailability(): LiveParkingAvailability
}
