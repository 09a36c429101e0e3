/*
 * Lends a MotionEvent to a block. runWithMotionEvent builds a fresh ACTION_CANCEL event at (0, 0)
 * with the given time and recycles it afterwards. withOffset and withCancelledOffset reuse the
 * PointerEvent's own MotionEvent instead: they shift it, and optionally set ACTION_CANCEL, for the
 * block, then restore both. The block should not keep the event after it returns.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.pointer

import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent

fun runWithMotionEvent(
    nowMillis: Long,
    block: (MotionEvent) -> Unit
) {
    val motionEvent = MotionEvent.obtain(
        nowMillis, nowMillis, MotionEvent.ACTION_CANCEL, 0f, 0f, 0
    ).apply { source = InputDevice.SOURCE_UNKNOWN }

    block(motionEvent)

    // Recycling hands the event back to the pool, so any reference the block kept is no longer
    // valid.
    motionEvent.recycle()
}

fun PointerEvent.withCancelledOffset(
    offset: Long,
    block: (MotionEvent) -> Unit
) = withOffsetInternal(offset, block, true)

fun PointerEvent.withOffset(
    offset: Long,
    block: (MotionEvent) -> Unit
) = withOffsetInternal(offset, block, false)

private fun PointerEvent.withOffsetInternal(
    offset: Long,
    block: (MotionEvent) -> Unit,
    cancel: Boolean
) {
    val motionEvent = this.motionEvent ?: throw IllegalArgumentException(
        "The PointerEvent receiver cannot have a null MotionEvent."
    )

    // Saved before any change so the original action comes back at the end, whether or not cancel
    // replaced it.
    val oldMotionAction = motionEvent.action
    if (cancel) {
        motionEvent.action = MotionEvent.ACTION_CANCEL
    }

    // The offset packs the x and y float bits into the high and low 32 bits.
    val offsetX = Float.fromBits((offset shr 32).toInt())
    // The mask keeps the low 32 bits before toInt. If the offset holds x = 10f and y = 20f, the
    // block sees the event moved by (-10, -20), and afterwards it is moved back by (10, 20).
    val offsetY = Float.fromBits((offset and 0xFFFFFFFFL).toInt())

    // Shift the event by the negated offset.
    motionEvent.offsetLocation(-offsetX, -offsetY)

    block(motionEvent)

    // Shift the event back.
    motionEvent.offsetLocation(offsetX, offsetY)
    motionEvent.action = oldMotionAction
}
