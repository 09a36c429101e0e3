/*
 * Maps a quote response, with its product list and promotions, into a ParkingProductQuote. Each
 * product converts through toParkingProduct and the promotion through toPromoCode.
 */
package app.parking.response

import app.booking.flow.ParkingProductQuote
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class ParkingProductQuoteResponse(
    @SerializedName("key")
    private val key: String,
    @SerializedName("arrivalDateTime")
    val arrivalDateTime: ZonedDateTime,
    @SerializedName("returnDateTime")
    val returnDateTime: ZonedDateTime,
    @SerializedName("daysInTotal")
    private val daysInTotal: Int,
    @SerializedName("parkingProducts")
    private val parkingProducts: List<ParkingProductResponse>?,
    @SerializedName("promotions")
    private val promotions: List<PromotionResponse>?
) {
    /**
     * Only the first promotion is used, and an empty or null list gives a null promo code. The key
     * becomes the quote id, and arrival and return times become entry and exit times.
     */
    fun toParkingQuote() = ParkingProductQuote(
        id = key,
        entryDateTime = arrivalDateTime,
        exitDateTime = returnDateTime,
        promoCode = promotions?.firstOrNull()?.toPromoCode(),
        products = parkingProducts?.map { productResponse ->
            productResponse.toParkingProduct()
        }.orEmpty(),
        daysInTotal = daysInTotal
    )
}
