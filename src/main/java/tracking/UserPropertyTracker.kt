/*
 * One setter per value type lets a caller record any UserProperty as an int, float, string or
 * boolean without converting it. The interface holds no state of its own.
 */
package tracking

import com.selnolin.dalrator.generic.tracking.UserProperty

/** Sets the analytics user properties that describe the user and their device settings. */
interface UserPropertyTracker {

    fun setIntProperty(property: UserProperty, value: Int)

    fun setFloatProperty(property: UserProperty, value: Float)

    fun setStringProperty(property: UserProperty, value: String)

    fun setBooleanProperty(property: UserProperty, value: Boolean)
}
