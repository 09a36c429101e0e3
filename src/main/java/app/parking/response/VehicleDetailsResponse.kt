/*
 * Reads the JSON key licensePlate, and the conversion passes that string on exactly as received,
 * with no formatting.
 */
package app.parking.response

import com.google.gson.annotations.SerializedName

data class VehicleDetailsResponse(
    @SerializedName("licensePlate")
    val licensePlate: String
) {
    /**
     * The vehicle as the app keeps it for a booking: its license plate.
     */
    fun toVehicleInfo(): String = licensePlate
}
