/*
 * Supplies the flight status fallback and placeholder texts from the given context's string
 * resources, through getStringFormat.
 */
package com.selnolin.dashboard

import android.content.Context
import com.selnolin.R
import app.ui.helpers.getStringFormat
import app.flight.status.FlightTextProvider

class QuickTileStrings(private val context: Context) : FlightTextProvider {
    override fun getFallbackText(): String = context.getStringFormat(R.string.flight_status_fallback_text)

    override fun getPlaceholderText(): String = context.getStringFormat(R.string.flight_status_placeholder_text)
}
