package com.selnolin.parking.liveavailability.model

/**
 * The four display states returned by LiveParkingStateCalculator and mapped to colours and labels
 * in this package.
 */
enum class LiveParkingState {
    FullOrClosed,
    OpenUnknownSpots,
    OpenManySpots,
    OpenFewSpots,
}
