/*
 * Fills the parking texts from Android string and plural resources.
 */
package parkingui

import android.content.Context
import com.selnolin.R

/**
 * The parking search's and product list's texts, from the app's resources.
 */
class ResourceTextProvider(private val context: Context) : TextProvider {
    /**
     * Start and end fill the format's two arguments in that order.
     */
    override fun dateRange(start: String, end: String): String =
        context.getString(R.string.parking_availability_date_range, start, end)

    override fun invalidEntryTimeMessage(): String =
        context.getString(R.string.parking_availability_invalid_entry_time)

    override fun invalidExitDateTimeMessage(): String =
        context.getString(R.string.parking_availability_invalid_exit_date_time)

    /**
     * The count is passed twice: once to pick the locale's plural form and once to fill in the
     * number. For example, 1 gives the singular form showing "1".
     */
    override fun spotsRemaining(count: Int): String =
        context.resources.getQuantityString(R.plurals.parking_product_spots_remaining, count, count)
}
