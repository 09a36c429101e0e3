/*
 * Turns a product title and a day count into a plural text resource reference, treating a missing
 * count as zero.
 */
package app.product.ui

import com.selnolin.R
import text.ParkingLocation

class ProductDaysTextProvider: ProductDaysFormatter {
    /**
     * A null count becomes 0 both as the plural quantity and as the second format argument, so
     * null and 0 give the same text.
     */
    override fun formatProductDays(
        productTitle: String,
        daysInTotal: Int?
    ): ParkingLocation = daysInTotal.let { days -> days ?: 0 }.let { days ->
        ParkingLocation.PluralText(
            R.plurals.product_days_message,
            days,
            productTitle, daysInTotal ?: 0
        )
    }
}
