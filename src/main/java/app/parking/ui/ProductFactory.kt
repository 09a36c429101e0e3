package app.parking.ui

import booking.ui.BookingTextProvider
import com.selnolin.R
import text.ParkingLocation

class ProductFactory : BookingTextProvider {
    /**
     * Returns a text resource rather than a String, so no Context is needed here.
     */
    override fun describeProduct(productName: String, daysInTotal: Int) : ParkingLocation.PluralText {
        // Plural string resource for the number of days, formatted with the product name and day count
        return ParkingLocation.PluralText(R.plurals.product_days_message, daysInTotal, productName, daysInTotal)
    }
}
