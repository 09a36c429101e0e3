/*
 * Declares how an optional product title and an optional day count become a summary's product
 * text.
 */
package app.summary

import text.ParkingLocation

interface ParkingGenericTextProvider {
    fun buildProductText(
        productTitle: String?,
        daysInTotal: Int?
    ): ParkingLocation
}
