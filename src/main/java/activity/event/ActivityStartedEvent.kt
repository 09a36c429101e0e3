/*
 * ActivityEvent value holding an Activity subtype's KClass, compared by that class alone.
 */
package activity.event

import kotlin.reflect.KClass
import android.app.Activity

data class ActivityStartedEvent<T : Activity>(
    val activityType: KClass<out T>,
) : ActivityEvent
