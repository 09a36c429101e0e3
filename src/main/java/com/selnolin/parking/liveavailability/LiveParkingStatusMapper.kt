/*
 * Implements LiveParkingStatusFormatter with Android resources. States become ParkingStatusText
 * wrappers around string IDs, and update dates get a localized prefix.
 */
package com.selnolin.parking.liveavailability

import android.content.Context
import com.selnolin.R
import app.ui.helpers.getStringFormat
import text.ParkingLocation
import app.parking.availability2.LiveParkingStatusFormatter
import com.selnolin.parking.liveavailability.model.LiveParkingState

class LiveParkingStatusMapper(private val context: Context) : LiveParkingStatusFormatter {

    override fun getStateLabel(state: LiveParkingState): ParkingLocation =
        when (state) {
            LiveParkingState.FullOrClosed ->
                ParkingLocation.ParkingStatusText(R.string.parking_closed)

            // Few and many spots share the "open" label; only the colours from
            // LiveAvailabilityResources tell them apart.
            LiveParkingState.OpenFewSpots,
            LiveParkingState.OpenManySpots,
                ->
                ParkingLocation.ParkingStatusText(R.string.parking_open)

            LiveParkingState.OpenUnknownSpots ->
                ParkingLocation.ParkingStatusText(R.string.parking_unknown_spots)
        }

    /**
     * The date is appended as given after a space, with no parsing or reformatting.
     */
    override fun formatUpdatedDate(date: String): String =
        "${context.getStringFormat(R.string.last_updated)} $date"
}
