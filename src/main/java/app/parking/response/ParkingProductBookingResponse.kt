/*
 * Gson model of a booked product. It defines no conversion, and its raw price string is private.
 */
package app.parking.response

import com.google.gson.annotations.SerializedName

data class ParkingProductBookingResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    private val price: String,
    @SerializedName("coordinates")
    val coordinates: CoordinatesResponse?
)
