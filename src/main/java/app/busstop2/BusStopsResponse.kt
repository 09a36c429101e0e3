package app.busstop2

import com.google.gson.annotations.SerializedName

/**
 * The platform's bus stops, each with its average wait and last departure.
 */
data class BusStopsResponse(
    @SerializedName("stops") val stops: List<BusStopResponse>,
)
