/*
 * Declares four hooks whose default bodies ignore their arguments and return a zero offset or zero
 * velocity, so implementers override only the ones they need.
 */
package app.pacing

import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.geometry.Offset

interface QuotaSource {
    fun getAvailable(
        available: Long,
        source: Int,
    ) = Offset.Zero

    fun consumeAvailable(
        consumed: Long,
        available: Long,
        source: Int,
    ) = Offset.Zero

    suspend fun awaitAvailable(available: Long) = Velocity.Zero

    suspend fun awaitRemaining(
        consumed: Long,
        available: Long,
    ) = Velocity.Zero
}
