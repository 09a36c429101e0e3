package app.parking.availability

import com.google.gson.annotations.SerializedName

/**
 * The data of GET parking/availability/{airport}: the airport's car parks.
 */
data class ParkingAvailabilityListResponse(
    @SerializedName("lots")
    val items: List<ParkingAvailabilityResponse>
)
