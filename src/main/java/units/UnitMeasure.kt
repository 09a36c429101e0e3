package units

import com.jalsanix.utility.utils.locale.model.TemperatureUnit

/**
 * A temperature value in the unit it is measured in.
 */
data class UnitMeasure(
    val value: Float,
    val measure: TemperatureUnit,
)
