/*
 * Chooses plain text or a plural resource purely by whether the day count is known.
 */
package app.summary

import com.selnolin.R
import text.ParkingLocation

/**
 * The booking summary's product line from the app's resources: "2 days of Economy Lot", or the
 * product's title alone while the day count is unknown.
 */
class ResourceParkingGenericTextProvider : ParkingGenericTextProvider {
    override fun buildProductText(productTitle: String?, daysInTotal: Int?): ParkingLocation {
        // A null title becomes an empty string, so a null title with null days gives plain empty
        // text.
        val title = productTitle.orEmpty()
        return if (daysInTotal == null) {
            ParkingLocation.PlainText(title)
        } else {
            ParkingLocation.PluralText(R.plurals.product_days_message, daysInTotal, title, daysInTotal)
        }
    }
}
