package app.weather

import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus
import java.time.ZonedDateTime

/**
 * An airport's current weather in one unit system: temperature in degrees and wind speed in that
 * system's units, wind direction in degrees.
 */
data class UnitSystemInfo(
    val weatherDate: ZonedDateTime,
    val unitSystem: UnitSystem,
    val temperature: Float,
    val windDirection: Float,
    val windSpeed: Float,
    val weatherStatus: WeatherStatus,
)
