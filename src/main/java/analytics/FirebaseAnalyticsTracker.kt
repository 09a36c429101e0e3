/*
 * Copies each parameter into a Bundle and logs it under the event name with
 * FirebaseAnalytics.logEvent. Int widens to long and Float to double; anything else goes through
 * toString, so a null value arrives as the string "null" and a Boolean true as "true".
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events to Firebase Analytics. Parameter values go in as Firebase
 * takes them: numbers as long or double, anything else (null included) as its string form.
 */
class FirebaseAnalyticsTracker(private val analytics: FirebaseAnalytics) : AnalyticsTracker {

    override fun sendEventParams(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        analytics.logEvent(event, bundle)
    }
}
