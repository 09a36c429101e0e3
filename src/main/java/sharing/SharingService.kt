/*
 * Builds share text from the flight's number, both cities and the scheduled time, then opens the
 * system chooser.
 */
package sharing

import android.content.Context
import android.content.Intent
import com.jalsanix.dap.core.domain.flight.entity.Flight
import com.selnolin.R
import java.time.format.DateTimeFormatter

/**
 * Shares a flight as plain text through the system share sheet.
 */
class SharingService(private val context: Context) {

    fun share(flight: Flight) {
        // The pattern gives the abbreviated month, the day and a 12-hour time with AM/PM,
        // formatted in the default locale.
        val text = context.getString(
            R.string.share_flight_text,
            flight.flightNumber,
            flight.departureAirport.city,
            flight.arrivalAirport.city,
            flight.scheduledDateTime.format(DateTimeFormatter.ofPattern("MMM d, h:mm a")),
        )
        // text/plain lets any app that accepts plain text offer to receive the flight.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity; starting from
        // an application context without it throws.
        context.startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
