/*
 * Data binding adapters for flight detail views. The two weather adapters look up colors and
 * images through the extension functions in WeatherStatusResources.
 */
@file:JvmName("FlightDetailsBindings")

package com.selnolin.flights.flightdetails.view

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.ui.helpers.getColorCompat
import com.selnolin.flights.flightdetails.WeatherStatusResources
import com.jalsanix.dap.core.domain.flight.entity.CodeShare
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus

@BindingAdapter("setCodeShares")
fun TextView.setCodeShares(codeShares: List<CodeShare>?) {
    // Flight numbers are joined with the default ", " separator, so codes "AB1" and "CD2" show as
    // "AB1, CD2"; a null list sets null text.
    text = codeShares?.joinToString { it.flightNumber }
}

@BindingAdapter("weatherTextColor")
fun TextView.setWeatherTextColor(type: WeatherStatus?) {
    // A null status returns early and leaves the current text color unchanged.
    type?.apply {
        val textStateColor = with(WeatherStatusResources) { getForegroundColor() }
        setTextColor(context.getColorCompat(textStateColor))
    }
}

@BindingAdapter("weatherImage")
fun ImageView.setWeatherIcon(type: WeatherStatus?) {
    // The early return keeps a found image. A null status or a null resource falls through and
    // clears the drawable.
    type?.apply {
        val backgroundRes = with(WeatherStatusResources) { getBackgroundRes() }
        if (backgroundRes != null) {
            setImageResource(backgroundRes)
            return
        }
    }
    setImageDrawable(null)
}
