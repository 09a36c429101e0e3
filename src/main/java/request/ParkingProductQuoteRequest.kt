/*
 * A Gson body with a single key field.
 */
package request

import app.booking.flow.ParkingProductQuote
import com.google.gson.annotations.SerializedName

/**
 * The quote a booking is made from, by its key.
 */
data class ParkingProductQuoteRequest(
    @SerializedName(value = "key")
    val key: String
) {
    /**
     * The quote's id is sent as the API's key.
     */
    constructor(quote: ParkingProductQuote) : this(quote.id)
}
