package request

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Body of POST /parking/parking-products-quotes: the stay to quote and an optional promo code.
 */
data class ParkingProductsRequest(
    @SerializedName(value = "arrivalDateTime")
    val arrivalDateTime: ZonedDateTime,
    @SerializedName(value = "returnDateTime")
    val returnDateTime: ZonedDateTime,
    @SerializedName(value = "promoCode")
    val promoCode: String?
)
