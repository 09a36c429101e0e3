/*
 * Builds the Intent that opens MainActivity, aimed at one flight when a flight id is given.
 */
package app.notifications2

import android.content.Context
import android.content.Intent
import com.selnolin.main.MainActivity
import notification.IntentFactory

class MainActivityIntentFactory(private val context: Context) : IntentFactory {

    override fun createIntent(flightId: String?): Intent {
        return if (flightId != null) {
            // A null flight Intent falls back to the plain launch Intent.
            MainActivity.createFlightIntent(context, flightId) ?: MainActivity.createIntent(context)
        } else {
            MainActivity.createIntent(context)
        }
    }
}
