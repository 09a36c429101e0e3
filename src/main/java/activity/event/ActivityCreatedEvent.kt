/*
 * ActivityEvent value carrying an Activity subtype's KClass; instances are equal when their
 * classes match.
 */
package activity.event

import kotlin.reflect.KClass
import android.app.Activity

data class ActivityCreatedEvent<T : Activity>(
    val activityType: KClass<out T>,
) : ActivityEvent
