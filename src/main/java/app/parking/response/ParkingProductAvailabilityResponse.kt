/*
 * Holds the availability flag from the JSON key isAvailable, which ParkingProductResponse copies
 * into ParkingProduct.available.
 */
package app.parking.response

import com.google.gson.annotations.SerializedName

data class ParkingProductAvailabilityResponse(
    @SerializedName("isAvailable")
    val available: Boolean
)
