/*
 * Formats the last-update label by returning one fixed string resource, whatever number of elapsed
 * seconds is passed in.
 */
package lastupdate

import android.content.Context
import app.parking.update.UpdateTimeFormatter
import com.selnolin.R

class LastUpdatedLabelProvider(private val context: Context) : UpdateTimeFormatter {
    override fun formatTimeSinceUpdate(timeSinceLastUpdateSeconds: Long): String =
        context.getString(R.string.waittimes_last_update_text)
}
