/*
 * Holds one vehicle deserialized by Gson and maps the JSON key licensePlate onto the licencePlate
 * property.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class VehicleResponse(
    @SerializedName("vehicleId")
    val vehicleId: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("licensePlate")
    val licencePlate: String,
    @SerializedName("favorite")
    val favorite: Boolean,
)
