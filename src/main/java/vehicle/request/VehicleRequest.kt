package vehicle.request

import com.google.gson.annotations.SerializedName

/**
 * Each property has its own SerializedName value; licencePlate's value is spelled licensePlate.
 */
data class VehicleRequest(
    @SerializedName(value = "description")
    val description: String,
    @SerializedName(value = "licensePlate")
    val licencePlate: String,
    @SerializedName(value = "favorite")
    val favorite: Boolean,
)
