/*
 * Accumulates the booking being built step by step. Every field starts empty, and the derived
 * values fall back in a fixed order.
 */
package app.booking.flow

import app.booking.extras.SelectedExtra
import app.booking.extras.sumAmounts
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import com.selnolin.parking.model.MonetaryAmount

data class OngoingBooking(
    val quote: ParkingProductQuote? = null,
    val personalDetails: PersonalDetails? = null,
    val parkingProduct: ParkingProduct? = null,
    val upgrade: SelectedParkingUpgrade? = null,
    val extras: List<SelectedExtra> = emptyList(),
    val originalBooking: Booking? = null,
) {
    /**
     * Prefers the quote's day count, then the original booking's; null when neither exists.
     */
    fun daysInTotal() = quote?.daysInTotal ?: originalBooking?.daysInTotal

    /**
     * The base is the first non-null current price from the upgrade, then the product, else zero,
     * and selected extras are added to it. For example, with no upgrade, a product at 20 and
     * extras summing to 5, the total is 25.
     */
    fun totalAmount(): MonetaryAmount {
        val base =
            upgrade?.prices?.currentPrice
                ?: parkingProduct?.prices?.currentPrice
                ?: MonetaryAmount.zero

        return base + extras.sumAmounts()
    }

    val hasOriginalBooking: Boolean get() = originalBooking != null
}
