/*
 * Reads the venue ID from the app's string resources on every call.
 */
package poi

import android.content.Context
import com.selnolin.R

/**
 * The ID of the airport's venue in the map SDK (setting locus_venue_id).
 */
class LocusIdProvider(private val context: Context) {

    fun currentId(): String = context.getString(R.string.locus_venue_id)
}
