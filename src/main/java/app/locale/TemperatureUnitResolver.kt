package app.locale

import android.util.Log
import androidx.core.text.util.LocalePreferences
import app.parking.locale.TemperatureValidator
import com.jalsanix.utility.utils.locale.model.TemperatureUnit
import java.util.Locale

internal object TemperatureUnitResolver {
    private val fahrenheitCountries = setOf(
        // countries that do not use Celsius by default (= they use Fahrenheit).
        "US", "MS", "PW", "KY", "FM", "LR", "MH", "BS", "TC",
        "AG", "BM", "BZ", "VG",
        "KN"
    )

    private fun Locale.getRegionTemperatureUnit(): TemperatureUnit =
        if (country in fahrenheitCountries) TemperatureUnit.FAHRENHEIT else TemperatureUnit.CELSIUS

    private fun Locale.getPreferredTemperatureUnit(): TemperatureUnit {
        try {
            // A blank preference becomes null and matches no branch; unknown values also fall
            // through to the region rule.
            when (LocalePreferences.getTemperatureUnit(this, true).ifBlank { null }) {
                "fahrenhe" -> return TemperatureUnit.FAHRENHEIT
                "celsius" -> return TemperatureUnit.CELSIUS
                "kelvin" -> return TemperatureUnit.KELVIN
            }
        } catch (throwable: Throwable) {
            Log.e(
                TemperatureValidator::class.simpleName,
                "Failed to access LocalePreferences",
                throwable
            )
        }
        // Reached after no match or a caught failure; a locale without a country gives Celsius.
        return getRegionTemperatureUnit()
    }

    val Locale.temperatureUnit: TemperatureUnit
        get() = getPreferredTemperatureUnit()
}
