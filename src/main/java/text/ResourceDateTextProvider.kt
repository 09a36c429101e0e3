/*
 * A DateTextProvider backed by Android resources. Each call reads its string from context again.
 */
package text

import android.content.Context
import com.selnolin.R

/**
 * The app's relative-date words from its string resources; time zone names are kept as the
 * formatter wrote them.
 */
class ResourceDateTextProvider(private val context: Context) : DateTextProvider {
    override fun today(): String = context.getString(R.string.framework_date_today)
    override fun yesterday(): String = context.getString(R.string.framework_date_yesterday)
    override fun tomorrow(): String = context.getString(R.string.framework_date_tomorrow)
    /**
     * Returns its input unchanged, so the time zone text stays as the formatter wrote it.
     */
    override fun localizeTimeZone(formatted: String): String = formatted
}
