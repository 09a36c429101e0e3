/*
 * Converts a product response into the domain ParkingProduct. It delegates prices to
 * ParkingProductPriceResponse, transfer details to toTransferOption and availability to the nested
 * flag.
 */
package app.parking.response

import com.selnolin.parking.booking.model.ParkingProduct
import com.google.gson.annotations.SerializedName

data class ParkingProductResponse(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
    @SerializedName("features")
    private val features: List<String>,
    @SerializedName("description")
    private val description: String,
    @SerializedName("logo")
    private val logo: String?,
    @SerializedName("loyaltyPoints")
    private val loyaltyPoints: Int?,
    @SerializedName("map")
    private val map: String?,
    @SerializedName("price")
    private val price: ParkingProductPriceResponse,
    @SerializedName("transferDetails")
    private val transferDetails: TransferDetailsResponse?,
    @SerializedName("availability")
    private val availability: ParkingProductAvailabilityResponse,
    @SerializedName("spotsRemainingForPrice")
    private val spotsRemainingForPrice: Int?
) {
    /**
     * logo is renamed to imageUrl and map to mapUrl. loyaltyPoints, spotsRemainingForPrice and
     * transferDetails pass through as null when absent. price and availability are dereferenced
     * directly, so the response must contain both.
     */
    fun toParkingProduct() = ParkingProduct(
        id = id,
        name = name,
        features = features,
        description = description,
        imageUrl = logo,
        loyaltyPoints = loyaltyPoints,
        mapUrl = map,
        prices = price.toParkingProductPrices(),
        transferOption = transferDetails?.toTransferOption(),
        available = availability.available,
        spotsRemainingForPrice = spotsRemainingForPrice
    )
}
