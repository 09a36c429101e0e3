package com.selnolin.waittime.bus

import bus.wait.BusStop
import bus.wait.BusWaitTimes as BusStops

/**
 * Sorts stops so that the most important ones are featured first in the list, the priorityStopIds
 * is the set of ids of the most important stations
 */
class FetchBusStops(private val repository: BusWaitTimesRepository) {

    /**
     * Priority stops come first, then all other stops.
     */
    suspend operator fun invoke(): BusStops = sortStops(repository.fetchBusStops())

    private fun sortStops(busStops: BusStops): BusStops {
        // An empty list is returned unchanged.
        if (busStops.stops.isEmpty()) {
            return busStops
        }

        val priorityStops = mutableListOf<BusStop>()
        val regularStops = mutableListOf<BusStop>()

        busStops.stops.forEach { stop ->
            if (stop.id in priorityStopIds) {
                priorityStops.add(stop)
            } else {
                regularStops.add(stop)
            }
        }
        if (priorityStops.size > 1) {
            priorityStops.sortWith(StopCodeComparator())
        }
        if (regularStops.size > 1) {
            regularStops.sortWith(StopNameComparator())
        }
        // Priority stops always precede regular ones, e.g. priority [B] and regular [C, A] sorted
        // to [A, C] give [B, A, C].
        return busStops.copy(stops = priorityStops + regularStops)
    }

    private class StopCodeComparator : Comparator<BusStop> {
        override fun compare(o1: BusStop, o2: BusStop): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    private class StopNameComparator : Comparator<BusStop> {
        override fun compare(o1: BusStop, o2: BusStop): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    companion object {
        /**
         * A set of stops that should appear first to the user.
         */
        private val priorityStopIds = setOf("b8BA")

    }
}
