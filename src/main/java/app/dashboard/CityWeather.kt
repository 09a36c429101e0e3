/*
 * Pairs a weather reading of type UnitSystemInfo with its city name.
 */
package app.dashboard

import app.weather.UnitSystemInfo

data class CityWeather(
    val weather: UnitSystemInfo,
    val city: String
)
