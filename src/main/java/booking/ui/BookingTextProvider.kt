/*
 * Builds the product title text from a product name and its total day count.
 */
package booking.ui

import text.ParkingLocation

interface BookingTextProvider {
    fun describeProduct(productName: String, daysInTotal: Int): ParkingLocation
}
