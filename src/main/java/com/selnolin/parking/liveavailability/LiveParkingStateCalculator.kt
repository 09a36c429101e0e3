/*
 * Classifies a car park into one LiveParkingState from its warning and closed flags and its spot
 * counts.
 */
package com.selnolin.parking.liveavailability

import com.selnolin.parking.liveavailability.model.LiveParkingState

class LiveParkingStateCalculator {

    fun calculate(
        isWarning: Boolean,
        isClosed: Boolean,
        availableCount: Int?,
        totalCount: Int?,
    ): LiveParkingState {
        // Fewer free spaces than 15% of the total counts as few spots.
        val percentage = totalCount?.let { total -> (total * 0.15).toInt() } ?: 0

        // Branch order decides precedence: closed beats warning, warning beats counts, and missing
        // counts give unknown before zero is checked. For example, total 100 gives threshold 15,
        // so 14 free is few and 15 is many. Total 6 gives threshold 0, so any nonzero count is
        // many.
        return when {
            isClosed -> LiveParkingState.FullOrClosed
            isWarning -> LiveParkingState.OpenFewSpots
            availableCount == null || totalCount == null -> LiveParkingState.OpenUnknownSpots
            availableCount == 0 -> LiveParkingState.FullOrClosed
            availableCount < percentage -> LiveParkingState.OpenFewSpots
            else -> LiveParkingState.OpenManySpots
        }
    }
}
