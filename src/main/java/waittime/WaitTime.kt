package waittime

import com.selnolin.waittime.model.RangeLimit

/**
 * A wait time as a row shows it: the text of its minutes or range, and the range it falls in,
 * which picks the tile's colours.
 */
data class WaitTime(
    val text: String,
    val rangeLimit: RangeLimit,
)
