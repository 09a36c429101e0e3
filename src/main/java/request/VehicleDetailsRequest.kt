/*
 * A Gson body holding only the vehicle's license plate, under the key licensePlate.
 */
package request

import com.google.gson.annotations.SerializedName

data class VehicleDetailsRequest(
    @SerializedName(value = "licensePlate")
    val licensePlate: String
)
