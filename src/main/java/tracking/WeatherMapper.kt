package tracking

import app.dashboard.CityWeather
import app.dashboard.DashboardTile
import app.dashboard.FlightWeather
import app.extensions.toTemperatureUnit
import app.parking.locale.LocaleProvider
import com.selnolin.dalrator.flights.model.FlightUIModel
import java.math.RoundingMode
import java.text.NumberFormat
import units.UnitMeasure
import app.weather.UnitSystemInfo

/**
 * A mapper that takes weather data and formats it for display.
 *
 * @param localeProvider An interface for providing the current locale, used to format numbers.
 */
class WeatherMapper(private val localeProvider: LocaleProvider) {

    /**
     * Built on each call, so the current locale is read every time. Rounds to whole numbers with
     * HALF_UP: 21.5 gives "22", 21.49 gives "21", -2.5 gives "-3". Grouping follows the locale, so
     * 1234 gives "1,234" in an English locale.
     */
    private fun createNumberFormat(): NumberFormat {
        val numberFormat = NumberFormat.getNumberInstance(localeProvider.currentLocale()).apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
            roundingMode = RoundingMode.HALF_UP
        }
        return numberFormat
    }

    /**
     * Builds a [FlightWeather] object from the given [UnitSystemInfo] and [FlightUIModel].
     *
     * @param origin The weather information for the origin city.
     * @param destination The weather information for the destination city.
     * @param flight The [FlightUIModel] for which to build the route weather.
     * @return A [FlightWeather] object containing the weather information for the origin and
     * destination cities of the flight.
     */
    fun buildRouteWeather(
        origin: UnitSystemInfo,
        destination: UnitSystemInfo,
        flight: FlightUIModel,
    ): FlightWeather {
        // Origin weather goes to departure and destination weather to arrival. The weather is not
        // checked against the flight's cities.
        return FlightWeather(
            origin = CityWeather(
                weather = origin,
                city = flight.origin.city,
            ),
            destination = CityWeather(
                weather = destination,
                city = flight.destination.city,
            ),
        )
    }

    /**
     * Formats the given [CityWeather] object into a [DashboardTile.WeatherTile].
     *
     * @param cityWeather The [CityWeather] to format.
     * @return A [DashboardTile.WeatherTile] object.
     */
    fun formatWeather(cityWeather: CityWeather): DashboardTile.WeatherTile {
        val unitMeasure = UnitMeasure(
            value = cityWeather.weather.temperature,
            measure = cityWeather.weather.unitSystem.toTemperatureUnit(),
        )
        val weatherStatus = cityWeather.weather.weatherStatus
        val cityName = cityWeather.city
        val numberFormat = createNumberFormat()
        // Rounding happens here only; unitMeasure keeps the unrounded temperature.
        val numberValue = numberFormat.format(unitMeasure.value)
        // Only the first character of the unit suffix is shown.
        val temperatureUnit = unitMeasure.measure.suffix.first().toString()
        return DashboardTile.WeatherTile(
            type = weatherStatus,
            city = cityName,
            temperature = numberValue,
            unit = temperatureUnit,
        )
    }

    companion object
}
