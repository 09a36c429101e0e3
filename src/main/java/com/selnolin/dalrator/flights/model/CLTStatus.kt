/*
 * Statuses a FlightUIModel can carry, with UNKNOWN as its own value.
 */
package com.selnolin.dalrator.flights.model

enum class CLTStatus {
    ARRIVING,
    ARRIVED,
    BOARDING,
    CANCELLED,
    CLOSED,
    DEPARTED,
    DELAYED,
    LANDED,
    ON_TIME,
    UNKNOWN
}
