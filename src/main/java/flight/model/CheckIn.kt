package flight.model

import java.time.ZonedDateTime

/**
 * A flight's check-in desk and window; either end of the window may be unknown.
 */
data class CheckIn(
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?,
    val location: String,
    val additionalInfo: String?,
)
