/*
 * Source of bus stop wait times, loaded by a suspending call.
 */
package com.selnolin.waittime.bus

import bus.wait.BusWaitTimes as BusStops

interface BusWaitTimesRepository {
    suspend fun fetchBusStops(): BusStops
}
