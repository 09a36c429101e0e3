package vehicle.request

import vb.c_2

/**
 * Each property has its own c_2 value; licencePlate's value is spelled licensePlate.
 */
data class VehicleRequest(
    @c_2(value = "description")
    val description: String,
    @c_2(value = "licensePlate")
    val licencePlate: String,
    @c_2(value = "favorite")
    val favorite: Boolean,
)
