package app.locale

import com.jalsanix.utility.utils.locale.model.TemperatureUnit
import java.util.Locale

/** The temperature unit a locale's country reads weather in. */
object TemperatureUnitResolver {

    /** Countries that use Fahrenheit: the US and its territories, Liberia, the Bahamas, Belize, the Cayman Islands, Palau. */
    private val FAHRENHEIT_COUNTRIES = setOf("US", "AS", "GU", "MP", "PR", "UM", "VI", "LR", "BS", "BZ", "KY", "PW")

    fun getTemperatureUnit(locale: Locale): TemperatureUnit =
        if (locale.country.uppercase(Locale.ROOT) in FAHRENHEIT_COUNTRIES) {
            TemperatureUnit.FAHRENHEIT
        } else {
            TemperatureUnit.CELSIUS
        }
}
