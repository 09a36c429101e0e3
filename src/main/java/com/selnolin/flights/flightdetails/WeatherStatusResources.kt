/*
 * Maps each weather status to the card background drawable and the text color used for it. Both
 * functions are extensions declared inside this object, so callers import them from it or call
 * them within its scope.
 */
package com.selnolin.flights.flightdetails

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus
import com.selnolin.R

object WeatherStatusResources {
    @DrawableRes
    fun WeatherStatus.getBackgroundRes(): Int? = when (this) {
        WeatherStatus.BROKEN_CLOUDS -> R.drawable.bg_weather_status_broken_clouds
        WeatherStatus.CLOUDS -> R.drawable.bg_weather_status_clouds
        WeatherStatus.FOG -> R.drawable.bg_weather_status_fog
        WeatherStatus.RAIN -> R.drawable.bg_weather_status_rain
        WeatherStatus.SNOW -> R.drawable.bg_weather_status_snow
        WeatherStatus.SUN -> R.drawable.bg_weather_status_sunny
        WeatherStatus.THUNDERSTORM -> R.drawable.bg_weather_status_thunderstorm
        // UNKNOWN has no background, so callers must handle null.
        WeatherStatus.UNKNOWN -> null
    }

    @ColorRes
    fun WeatherStatus.getForegroundColor(): Int = when (this) {
        // Every status maps to one of two colors, and UNKNOWN shares grey-blue with clouds, rain
        // and thunderstorm.
        WeatherStatus.BROKEN_CLOUDS,
        WeatherStatus.FOG,
        WeatherStatus.SNOW,
        WeatherStatus.SUN -> R.color.dark_brown
        WeatherStatus.CLOUDS,
        WeatherStatus.RAIN,
        WeatherStatus.THUNDERSTORM,
        WeatherStatus.UNKNOWN -> R.color.grey_blue
    }
}
