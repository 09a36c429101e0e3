package flight.model

import java.time.ZonedDateTime

/**
 * A check-in desk of a flight; the window may be open-ended or unknown at either side.
 */
data class CheckIn(
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?,
    val location: String,
    val additionalInfo: String?,
)
