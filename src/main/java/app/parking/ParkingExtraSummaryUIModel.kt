/*
 * Holds a single extra's name and price, both as strings.
 */
package app.parking

data class ParkingExtraSummaryUIModel(val name: String, val price: String)
