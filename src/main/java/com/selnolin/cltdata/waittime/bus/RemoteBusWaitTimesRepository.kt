package com.selnolin.cltdata.waittime.bus

import buswaittime.BusStops
import busdata.BusStopsMapper
import busdata.BusWaitTimesService
import com.selnolin.waittime.bus.BusWaitTimesRepository

class RemoteBusWaitTimesRepository(
    private val service: BusWaitTimesService,
    private val mapper: BusStopsMapper
) : BusWaitTimesRepository {

    override suspend fun fetchBusStops(): BusStops {
        // A response without data is treated as a failure rather than an empty result, so callers
        // must handle the thrown IllegalStateException.
        return service.getBusStops().data?.let { mapper.map(it) }
            ?: throw IllegalStateException("No data in bus stops response")
    }
}
