/*
 * Maps a unit system to its temperature unit: metric gives Celsius, and imperial gives Fahrenheit.
 */
package app.extensions

import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import com.jalsanix.utility.utils.locale.model.TemperatureUnit

fun UnitSystem.toTemperatureUnit() = run {
    when (this) {
        UnitSystem.METRIC -> TemperatureUnit.CELSIUS
        UnitSystem.IMPERIAL -> TemperatureUnit.FAHRENHEIT
    }
}
