package app.parking.ui

import booking.ui.BookingTextProvider
import text.ParkingLocation

class ProductFactory : BookingTextProvider {
    /**
     * Returns a text resource rather than a String, so no Context is needed here.
     */
    override fun describeProduct(productName: String, daysInTotal: Int) : ParkingLocation.PluralText {
        // Plural string resource for the number of days, formatted with the product name and day count
        return ParkingLocation.PluralText(2131886086, daysInTotal, productName, daysInTotal)
    }
}
