/*
 * A generic holder whose type parameters are covariant, so a Scenario of a narrower event or
 * refresher fits a wider one.
 */
package scenario

import activity.event.ActivityEvent
import app.coroutine.loading.Loader
import app.sync.Refresher

/**
 * An event and the rules checked, in order, when Bouncer sees that event.
 */
class Scenario<out E : ActivityEvent, out A : Refresher>(
    val event: E,
    vararg checks: Loader<A?>,
) {
    /**
     * Copies the vararg array into a List, so later changes to a spread array do not reach the
     * scenario.
     */
    val checks: List<Loader<A?>> = checks.toList()
}
