/*
 * Gson model of a bus stop in which the JSON keys are mapped explicitly and average_seconds and
 * last_departure may be null.
 */
package app.busstop2

import com.google.gson.annotations.SerializedName

data class BusStopResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("average_seconds") val averageSeconds: Int?,
    @SerializedName("last_departure") val lastDeparture: Long?,
)
