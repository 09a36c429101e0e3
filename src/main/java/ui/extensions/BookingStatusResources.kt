/*
 * Maps each booking status to its display color and label resources.
 */
package ui.extensions

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.parking.booking.model.BookingStatus

@ColorRes
fun BookingStatus.getColorRes(): Int {
    // There is no else branch, so a new BookingStatus value fails to compile until both mappings
    // here cover it.
    return when (this) {
        BookingStatus.CONFIRMED -> R.color.textOrOutlinePrimary
        BookingStatus.CANCELED -> R.color.alert
    }
}

@StringRes
fun BookingStatus.getTextRes(): Int {
    return when (this) {
        BookingStatus.CONFIRMED -> R.string.booking_list_status_confirmed
        BookingStatus.CANCELED -> R.string.booking_list_status_canceled
    }
}
