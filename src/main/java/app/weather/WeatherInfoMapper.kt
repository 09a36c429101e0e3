/*
 * Turns a current-weather response into a UnitSystemInfo for the requested unit system.
 * mapCurrentWeather unwraps the response's weather info and passes it to mapWeather, which chooses
 * the metric or the imperial field set. Both sets share the converted update timestamp, the wind
 * direction and a weather status mapped from the icon string.
 */
package app.weather

import app.date.DateMapper
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus
import weather.CurrentWeatherResponse
import weather.WeatherInfoResponse

class WeatherInfoMapper(private val dateTimeMapper: DateMapper) {

    /**
     * Takes temperature and wind speed from the metric fields and labels the result METRIC. The
     * imperial version differs only in those three values.
     */
    private fun mapMetricWeather(weatherInfoResponse: WeatherInfoResponse): UnitSystemInfo {
        return UnitSystemInfo(
            weatherDate = dateTimeMapper.toZonedDateTime(weatherInfoResponse.lastUpdatedTimestamp),
            unitSystem = UnitSystem.METRIC,
            temperature = weatherInfoResponse.temperatureMetric,
            windDirection = weatherInfoResponse.windDirection,
            windSpeed = weatherInfoResponse.windSpeedMetric,
            weatherStatus = mapWeatherStatus(status = weatherInfoResponse.icon)
        )
    }

    private fun mapImperialWeather(weatherInfoResponse: WeatherInfoResponse): UnitSystemInfo {
        return UnitSystemInfo(
            weatherDate = dateTimeMapper.toZonedDateTime(weatherInfoResponse.lastUpdatedTimestamp),
            unitSystem = UnitSystem.IMPERIAL,
            temperature = weatherInfoResponse.temperatureImperial,
            windDirection = weatherInfoResponse.windDirection,
            windSpeed = weatherInfoResponse.windSpeedImperial,
            weatherStatus = mapWeatherStatus(status = weatherInfoResponse.icon)
        )
    }

    /**
     * Only METRIC selects the metric fields. Every other UnitSystem value gets the imperial
     * fields.
     */
    private fun mapWeather(
        unitSystem: UnitSystem,
        weatherInfoResponse: WeatherInfoResponse
    ): UnitSystemInfo {
        return when (unitSystem) {
            UnitSystem.METRIC -> mapMetricWeather(weatherInfoResponse = weatherInfoResponse)
            else -> mapImperialWeather(weatherInfoResponse = weatherInfoResponse)
        }
    }

    /**
     * Matching is exact and case-sensitive against the constants below. For example, "sun" gives
     * SUN, but "Sun" or "partly cloudy" gives UNKNOWN, so an unrecognised icon never throws.
     */
    private fun mapWeatherStatus(status: String): WeatherStatus {
        return when (status) {
            WEATHER_ICON_SUN -> WeatherStatus.SUN
            WEATHER_ICON_CLOUDS -> WeatherStatus.CLOUDS
            WEATHER_ICON_CLOUD_BROKEN -> WeatherStatus.BROKEN_CLOUDS
            WEATHER_ICON_FOG -> WeatherStatus.FOG
            WEATHER_ICON_RAIN -> WeatherStatus.RAIN
            WEATHER_ICON_SNOW -> WeatherStatus.SNOW
            WEATHER_ICON_THUNDER_STORM -> WeatherStatus.THUNDERSTORM
            else -> WeatherStatus.UNKNOWN
        }
    }

    /**
     * The unit system comes from the caller, for example the latest value of the unit system
     * stream, and the same response can be mapped for either system.
     */
    fun mapCurrentWeather(
        unitSystem: UnitSystem,
        currentWeatherResponse: CurrentWeatherResponse
    ): UnitSystemInfo {
        return mapWeather(unitSystem, currentWeatherResponse.weatherInfo)
    }

    companion object {
        private const val WEATHER_ICON_SUN = "sun"
        private const val WEATHER_ICON_RAIN = "rain"
        private const val WEATHER_ICON_CLOUDS = "clouds"
        private const val WEATHER_ICON_CLOUD_BROKEN = "broken clouds"
        private const val WEATHER_ICON_SNOW = "snow"
        private const val WEATHER_ICON_THUNDER_STORM = "thunderstorm"
        private const val WEATHER_ICON_FOG = "fog"
    }
}
