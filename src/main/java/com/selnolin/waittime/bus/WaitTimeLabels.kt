/*
 * Supplies the texts the wait-time provider asks for. Range symbols are built in code, localized
 * phrases come from string resources, and departure times are appended after a space.
 */
package com.selnolin.waittime.bus

import android.content.Context
import com.selnolin.R
import app.ui.helpers.getStringFormat
import app.waittime2.WaitTimeTextProvider

class WaitTimeLabels(private val context: Context) : WaitTimeTextProvider {
    override fun shortWaitText(): String {
        return "<5"
    }

    /**
     * Joins the bounds with a hyphen, so 5 and 15 give "5-15".
     */
    override fun rangeWaitText(lower: Int, upper: Int): String {
        return "$lower-$upper"
    }

    override fun unavailableText(): String {
        return ">30"
    }

    override fun formatDeparture(time: String): String {
        // The resource label comes first, then a space, then the time string as given.
        return "${context.getStringFormat(R.string.due_time)} $time"
    }

    override fun noDataText(): String {
        return context.getStringFormat(R.string.wt_no_data)
    }

    override fun noStopTimeText(): String {
        return context.getStringFormat(R.string.wt_no_stop_time)
    }

    override fun unknownSizeText(): String {
        return context.getStringFormat(R.string.wt_unknown_size)
    }

    override fun lastDepartureText(lastDeparture: String): String {
        // Same pattern as formatDeparture: label, a space, then the last departure text.
        return "${context.getStringFormat(R.string.wt_last_departure)} $lastDeparture"
    }

}
