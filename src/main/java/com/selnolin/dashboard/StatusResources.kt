/*
 * Two extension properties, each an exhaustive when over CLTStatus, give a status its colour and
 * label resource ids to callers that bring them into scope from StatusResources.
 */
package com.selnolin.dashboard

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.dalrator.flights.model.CLTStatus

/**
 * Helper to derive colors and text values for [CLTStatus]
 */
object StatusResources {
    /**
     * Several statuses share a colour. DEPARTED, LANDED, ARRIVED and CLOSED use status_departed.
     * ON_TIME, UNKNOWN and ARRIVING use status_on_time. DELAYED and CANCELLED use status_delayed.
     * The when has no else, so a new CLTStatus value fails to compile until it is mapped here.
     */
    @get:ColorRes
    val CLTStatus.colorRes: Int
        get() = when (this) {
            CLTStatus.DEPARTED -> R.color.status_departed
            CLTStatus.BOARDING -> R.color.status_boarding
            CLTStatus.ON_TIME, CLTStatus.UNKNOWN -> R.color.status_on_time
            CLTStatus.ARRIVING -> R.color.status_on_time
            CLTStatus.LANDED -> R.color.status_departed
            CLTStatus.ARRIVED -> R.color.status_departed
            CLTStatus.CLOSED -> R.color.status_departed
            CLTStatus.DELAYED -> R.color.status_delayed
            CLTStatus.CANCELLED -> R.color.status_delayed
        }

    /**
     * Unlike colorRes, this gives every status its own string. ARRIVED takes arrival_arrived
     * rather than a status_ resource.
     */
    @get:StringRes
    val CLTStatus.textRes: Int
        get() = when (this) {
            CLTStatus.DEPARTED -> R.string.status_departed
            CLTStatus.BOARDING -> R.string.status_boarding
            CLTStatus.ON_TIME -> R.string.status_on_time
            CLTStatus.ARRIVING -> R.string.status_arriving
            CLTStatus.LANDED -> R.string.status_landed
            CLTStatus.ARRIVED -> R.string.arrival_arrived
            CLTStatus.CLOSED -> R.string.status_closed
            CLTStatus.DELAYED -> R.string.status_delayed
            CLTStatus.CANCELLED -> R.string.status_cancelled
            CLTStatus.UNKNOWN -> R.string.status_unknown
        }

}
