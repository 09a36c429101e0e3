/*
 * Sends user properties to Firebase Analytics. Every typed value is turned into a string and sent
 * through the one string setter, keyed by the property's key.
 */
package app.analytics

import com.selnolin.dalrator.generic.tracking.UserProperty
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.UserPropertyTracker

class FirebaseUserPropertyTracker(private val firebase: FirebaseAnalytics) :
    UserPropertyTracker {
    override fun setIntProperty(property: UserProperty, value: Int) =
        setStringProperty(property, value.toString())

    override fun setFloatProperty(property: UserProperty, value: Float) =
        setStringProperty(property, value.toString())

    override fun setStringProperty(property: UserProperty, value: String) =
        firebase.setUserProperty(property.key, value)

    /**
     * Booleans go through YesNoFormatter, so true is stored as "Yes" and false as "No".
     */
    override fun setBooleanProperty(property: UserProperty, value: Boolean) =
        setStringProperty(property, with(YesNoFormatter) { value.toYesNo() })
}
