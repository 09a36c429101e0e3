/*
 * Sorts a checkpoint wait given in seconds into a range; a closed checkpoint always maps to
 * Unknown.
 */
package com.selnolin.waittime.security

import com.selnolin.waittime.model.RangeLimit

class WaitRangeClassifier {
    fun classify(
        isClosed: Boolean,
        seconds: Int,
    ): RangeLimit {
        // Integer division truncates: 1259 s is 20 min and Medium, while 1260 s is 21 min and
        // Long.
        val minutes = seconds / 60
        return when {
            isClosed -> RangeLimit.Unknown
            minutes < 10 -> RangeLimit.Short
            minutes in 10..20 -> RangeLimit.Medium
            else -> RangeLimit.Long
        }
    }
}
