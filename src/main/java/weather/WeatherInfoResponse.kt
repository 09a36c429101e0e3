/*
 * Holds one weather reading that Gson parses, with each field bound to the key of the same name
 * and with both imperial and metric values for temperature and wind speed.
 */
package weather

import com.google.gson.annotations.SerializedName

data class WeatherInfoResponse(
        @SerializedName("iata") val iata: String,
        @SerializedName("lastUpdatedTimestamp") val lastUpdatedTimestamp: Long,
        @SerializedName("temperatureImperial") val temperatureImperial: Float,
        @SerializedName("temperatureMetric") val temperatureMetric: Float,
        @SerializedName("windDirection") val windDirection: Float,
        @SerializedName("windSpeedImperial") val windSpeedImperial: Float,
        @SerializedName("windSpeedMetric") val windSpeedMetric: Float,
        @SerializedName("icon") val icon: String
)
