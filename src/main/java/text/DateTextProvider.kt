package text

import android.content.Context
import com.selnolin.R

/**
 * Words for relative days and zoned times in dates the app formats.
 */
class DateTextProvider(private val context: Context) {

    fun today(): String = context.getString(R.string.date_today)

    fun yesterday(): String = context.getString(R.string.date_yesterday)

    fun tomorrow(): String = context.getString(R.string.date_tomorrow)

    /**
     * Formatted text that names a time zone; the zone is shown as the formatter wrote it.
     */
    fun localizeTimeZone(formatted: String): String = formatted
}
