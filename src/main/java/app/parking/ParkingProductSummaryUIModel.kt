/*
 * Holds a ParkingLocation, string price and times, and nullable loyalty points.
 */
package app.parking

import text.ParkingLocation

data class ParkingProductSummaryUIModel(
    val name: ParkingLocation,
    val price: String,
    val entryDateTime: String,
    val exitDateTime: String,
    val loyaltyPoints: Int?
)
