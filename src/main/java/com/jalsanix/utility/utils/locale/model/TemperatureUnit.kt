/*
 * Defines three scales, each with a fixed suffix; only KELVIN's suffix lacks the degree sign.
 */
package com.jalsanix.utility.utils.locale.model

/**
 * A temperature scale and the symbol written after a value in it.
 */
enum class TemperatureUnit(val suffix: String) {
    CELSIUS("°C"),
    FAHRENHEIT("°F"),
    KELVIN("K"),
}
