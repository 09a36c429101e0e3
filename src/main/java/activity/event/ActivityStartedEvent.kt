package activity.event

import activity.type.ActivityTypeRef
import android.app.Activity

/**
 * Carries the type of the started activity so listeners can react per screen.
 */
data class ActivityStartedEvent<T : Activity>(
    val activityType: ActivityTypeRef<T>,
) : ActivityEvent
