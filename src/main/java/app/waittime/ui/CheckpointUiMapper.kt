/*
 * Turns security checkpoint records into list items for the wait time screen. mapCheckpoints
 * passes each checkpoint through toCheckpointUi, which formats the time and builds the wait label
 * through formatWaitTime. The header and opening-time helpers are public and called separately.
 * All shown text comes from the injected text provider and date formatter.
 */
package app.waittime.ui

import app.waittime.WaitTime
import checkpoint.CheckpointItem
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.waittime.model.RangeLimit
import com.selnolin.waittime.security.model.CheckpointType
import com.jalsanix.presentation.date.DateFormatter
import security.checkpoint.SecurityCheckpoint as SecurityWaitTime
import java.time.ZoneId
import java.time.ZonedDateTime
import waittime.WaitTime as WaitTimeUiModel

class CheckpointUiMapper(
    private val dateFormatter: DateFormatter,
    private val zoneId: ZoneId,
    private val textProvider: WaitTimeTextProvider,
) {
    private fun toWaitTimeUi(waitTime: WaitTime): WaitTimeUiModel =
        WaitTimeUiModel(
            text = formatWaitTime(waitTime.seconds, waitTime.size),
            rangeLimit = waitTime.size,
        )

    /**
     * Inverts isOpen into isClosed and converts lastModified to the injected zone before
     * formatting it. The name gets a trailing " -".
     */
    private fun toCheckpointUi(checkpoint: SecurityWaitTime): CheckpointItem.CheckpointUiModel =
        CheckpointItem.CheckpointUiModel(
            id = checkpoint.id,
            name = checkpoint.name + " -",
            types = checkpoint.types,
            isClosed = !checkpoint.isOpen,
            lastModified =
                dateFormatter.formatTemporal(
                    checkpoint.lastModified.withZoneSameInstant(zoneId),
                    CLTDatePattern.TIME_WITH_AM_PM,
                ),
            dorvoMexPoiId = checkpoint.poiId,
            waitTime = toWaitTimeUi(checkpoint.waitTime),
        )

    private fun formatWaitTime(
        seconds: Int,
        size: RangeLimit,
    ): String =
        when (size) {
            // Short and Medium map to fixed texts and Long is split by duration. Any other range
            // limit falls back to the long wait text.
            RangeLimit.Short -> textProvider.getShortWaitText()
            RangeLimit.Medium -> textProvider.getMediumWaitText()
            RangeLimit.Long -> waitTimeText(seconds)
            else -> textProvider.getLongWaitText()
        }

    private fun waitTimeText(seconds: Int): String {
        // Integer division truncates. For example, 2699 seconds gives 44 minutes and the quiet
        // text, while 2700 seconds gives 45 and the busy text.
        val minutes = seconds / 60

        return if (minutes < 45) {
            textProvider.getQuietWaitText()
        } else {
            textProvider.getBusyWaitText()
        }
    }

    fun accessTypeLabel(type: CheckpointType): CheckpointItem.CheckpointHeader {
        val label = textProvider.getCheckpointName(type)
        return CheckpointItem.CheckpointHeader(label)
    }

    fun formatTime(time: ZonedDateTime): String {
        val formattedTime = dateFormatter.formatTemporal(time, CLTDatePattern.TIME_WITH_AM_PM)
        return textProvider.formatOpensAt(formattedTime)
    }

    fun mapCheckpoints(checkpoints: List<SecurityWaitTime>): List<CheckpointItem.CheckpointUiModel> {
        return checkpoints.map { toCheckpointUi(it) }
    }
}
