/*
 * Non-flight messages pass a null flightId and still get an intent.
 */
package notification

import android.content.Intent

/**
 * Makes the intent a push notification opens; a flight notification opens that flight.
 */
interface IntentFactory {
    fun createIntent(flightId: String?): Intent
}
