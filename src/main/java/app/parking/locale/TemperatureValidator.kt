package app.parking.locale

import com.jalsanix.utility.utils.locale.model.TemperatureUnit

object TemperatureValidator {

    /**
     * Validates that the temperature is not below absolute zero.
     *
     * @param temperature The temperature value to validate
     * @param unit The temperature unit (Celsius, Fahrenheit, or Kelvin)
     * @return true if the temperature is valid (at or above absolute zero), false otherwise
     */
    fun isAboveAbsoluteZero(temperature: Double, unit: TemperatureUnit): Boolean = when (unit) {
        // Each bound is absolute zero in that unit. Because the comparison is >=, exactly absolute
        // zero counts as valid.
        TemperatureUnit.CELSIUS -> temperature >= -273.15
        // -273.15 × 9/5 + 32 = -459.67.
        TemperatureUnit.FAHRENHEIT -> temperature >= -459.67
        TemperatureUnit.KELVIN -> temperature >= 0.0
    }
}
