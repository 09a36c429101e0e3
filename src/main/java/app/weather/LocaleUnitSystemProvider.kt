/*
 * Derives a default unit system from the default locale's temperature unit: Celsius and Kelvin map
 * to metric, and Fahrenheit maps to imperial.
 */
package app.weather

import app.locale.TemperatureUnitResolver
import app.unitsystem.UnitSystemProvider
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import com.jalsanix.utility.utils.locale.model.TemperatureUnit
import java.util.Locale

class LocaleUnitSystemProvider : UnitSystemProvider {

    override fun getUnitSystem(): UnitSystem {
        val locale = Locale.getDefault()
        // The when has no else branch, so every TemperatureUnit value must be listed here for this
        // to compile.
        return when (TemperatureUnitResolver.getTemperatureUnit(locale)) {
            TemperatureUnit.CELSIUS, TemperatureUnit.KELVIN -> UnitSystem.METRIC
            TemperatureUnit.FAHRENHEIT -> UnitSystem.IMPERIAL
        }
    }
}
