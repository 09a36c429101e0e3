/*
 * Lists the weather conditions the domain model can report, including an UNKNOWN value.
 */
package com.jalsanix.dap.core.domain.weather.model

enum class WeatherStatus {
    SUN,
    BROKEN_CLOUDS,
    CLOUDS,
    RAIN,
    SNOW,
    FOG,
    THUNDERSTORM,
    UNKNOWN,
}
