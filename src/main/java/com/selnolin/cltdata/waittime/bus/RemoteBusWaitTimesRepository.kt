/*
 * Fetches bus stop data through the service and converts the response's data payload into the
 * domain type with the mapper.
 */
package com.selnolin.cltdata.waittime.bus

import bus.wait.BusWaitTimes as BusStops
import waittime.bus.mapping.BusStopsMapper
import waittime.bus.mapping.BusWaitTimesService
import com.selnolin.waittime.bus.BusWaitTimesRepository

class RemoteBusWaitTimesRepository(
    private val service: BusWaitTimesService,
    private val mapper: BusStopsMapper
) : BusWaitTimesRepository {

    override suspend fun fetchBusStops(): BusStops {
        // A null data payload skips the mapper and throws, so callers never receive null.
        return service.fetchBusStops().data?.let { mapper.mapStopsResponse(it) }
            ?: throw IllegalStateException("No data in bus stops response")
    }
}
