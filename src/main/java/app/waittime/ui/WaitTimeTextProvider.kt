/*
 * Supplies the texts the checkpoint mapper shows, including checkpoint type names, wait labels and
 * the opens-at phrase.
 */
package app.waittime.ui

import com.selnolin.waittime.security.model.CheckpointType

interface WaitTimeTextProvider {
    fun getCheckpointName(type: CheckpointType): String

    fun formatOpensAt(time: String): String

    fun getLongWaitText(): String

    fun getMediumWaitText(): String

    fun getShortWaitText(): String

    fun getQuietWaitText(): String

    fun getBusyWaitText(): String
}
