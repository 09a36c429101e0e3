/*
 * Converts a status string to BookingStatus regardless of case; an unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package app.model.mapper

import com.selnolin.parking.booking.model.BookingStatus
import java.util.Locale

object BookingStatusParser {

    fun parse(status: String) =
        BookingStatus.valueOf(status.uppercase(Locale.ROOT))
}
