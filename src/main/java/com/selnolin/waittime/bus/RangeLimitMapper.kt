/*
 * Maps an optional wait in seconds to a coarse wait range.
 */
package com.selnolin.waittime.bus

import com.selnolin.waittime.model.RangeLimit
import kotlin.math.ceil
import kotlin.time.Duration.Companion.minutes

/**
 * Rounds the input, seconds, up to minutes. Then calculates the range.
 */
class RangeLimitMapper {

    fun toRangeLimit(seconds: Int?): RangeLimit {
        if (seconds == null) {
            return RangeLimit.Unknown
        }
        // Rounds up, so 241 seconds is 4.02 minutes, giving 5 and Medium, while 240 gives exactly
        // 4 and Short.
        val mins = ceil(seconds.toDouble() / 1.minutes.inWholeSeconds).toInt()
        return when {
            mins < 5 -> RangeLimit.Short
            mins in 5..15 -> RangeLimit.Medium
            else -> RangeLimit.Long
        }
    }
}
