package activity.tracking

import activity.event.ActivityCreatedEvent
import activity.event.ActivityStartedEvent
import activity.event.ActivityStoppedEvent
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jalsanix.utility.bouncer.Bouncer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Class responsible for tracking app activities and keeping track of app visibility.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities started but not yet stopped.
     */
    private var startedCount = AtomicInteger(0)

    /**
     * Track when an activity is created
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Bouncer.tryEmitEvent(ActivityCreatedEvent(activity::class))
    }

    /**
     * Do nothing on activity destroyed
     */
    override fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * Do nothing on activity paused
     */
    override fun onActivityPaused(activity: Activity) = Unit

    /**
     * Do nothing on activity resumed
     */
    override fun onActivityResumed(p0: Activity) = Unit

    /**
     * Do nothing on activity state saved instance
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * Track when an activity is started
     */
    override fun onActivityStarted(activity: Activity) {
        Bouncer.tryEmitEvent(ActivityStartedEvent(activity::class))

        // Fires only on the change from zero to one started activity, which is the first start
        // after every activity has stopped.
        if (startedCount.getAndIncrement() == 0) {
            Bouncer.tryEmitEvent(ActivityStoppedEvent)
        }
    }

    /**
     * Track when an activity is stopped
     */
    override fun onActivityStopped(activity: Activity) {
        // Brings the count back to zero once all started activities stop, which re-arms the check
        // in onActivityStarted.
        startedCount.getAndDecrement()
    }
}
