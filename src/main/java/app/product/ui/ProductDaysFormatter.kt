/*
 * The day count may be null, and the result is a ParkingLocation text value rather than a plain
 * String.
 */
package app.product.ui

import text.ParkingLocation

/** The text naming a parking product with its number of days. */
interface ProductDaysFormatter {
    fun formatProductDays(productTitle: String, daysInTotal: Int?): ParkingLocation
}
