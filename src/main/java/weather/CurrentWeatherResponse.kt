package weather

import com.google.gson.annotations.SerializedName

/**
 * Body of GET weather/{iata}/?forecast=0: the airport's current weather, without forecast.
 */
data class CurrentWeatherResponse(
    @SerializedName("weatherInfo") val weatherInfo: WeatherInfoResponse
)
