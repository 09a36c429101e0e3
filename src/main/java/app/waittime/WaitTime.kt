/*
 * Data class pairing a number of seconds with a RangeLimit; equality compares both fields.
 */
package app.waittime

import com.selnolin.waittime.model.RangeLimit

data class WaitTime(
    val seconds: Int,
    val size: RangeLimit
)
