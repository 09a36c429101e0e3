/*
 * Supplies the user-facing texts for security wait times. Each wait band gets either a fixed text
 * or one read from resources through the held Context. An opening time is inserted into a resource
 * template, and each checkpoint type maps to a localized name.
 */
package com.selnolin.waittime.security

import android.content.Context
import com.selnolin.R
import com.selnolin.waittime.security.model.CheckpointType
import app.ui.helpers.getStringFormat
import app.waittime.ui.WaitTimeTextProvider

class CheckpointLabelProvider(
    private val context: Context,
) : WaitTimeTextProvider {
    override fun getQuietWaitText(): String {
        return "21-44"
    }

    override fun getLongWaitText(): String {
        return context.getStringFormat(R.string.wait_45_min_or_greater)
    }

    override fun getMediumWaitText(): String {
        return "10-20"
    }

    override fun getBusyWaitText(): String {
        return "45+"
    }

    override fun getShortWaitText(): String {
        return "< 10"
    }

    override fun formatOpensAt(time: String): String {
        return context.getString(R.string.wait_opens_at_x, time)
    }

    override fun getCheckpointName(type: CheckpointType): String {
        val resId = when (type) {
            CheckpointType.GENERAL -> R.string.checkpoint_type_general
            CheckpointType.PRE_CHECK -> R.string.checkpoint_type_pre
            CheckpointType.PRIORITY -> R.string.checkpoint_type_priority
            CheckpointType.ALL -> null
        }
        // ALL has no resource, so resId is null, the let block is skipped, and orEmpty turns the
        // result into an empty string.
        return resId?.let { context.getStringFormat(it) }.orEmpty()
    }
}
