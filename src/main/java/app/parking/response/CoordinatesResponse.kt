/*
 * Maps the JSON keys lat and long onto doubles and copies them unchanged into the app's
 * Coordinates.
 */
package app.parking.response

import com.google.gson.annotations.SerializedName
import com.selnolin.parking.booking.model.Coordinates

data class CoordinatesResponse(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("long")
    val long: Double
) {
    fun toCoordinates(): Coordinates = Coordinates(lat = lat, long = long)
}
