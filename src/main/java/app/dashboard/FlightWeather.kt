/*
 * Holds the weather for both ends of a flight, origin and destination.
 */
package app.dashboard

data class FlightWeather(
    val origin: CityWeather,
    val destination: CityWeather
)
