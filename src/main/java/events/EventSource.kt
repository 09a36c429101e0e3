package events

import androidx.lifecycle.LifecycleOwner

/** The read side of an [EventChannel]'s commands. */
interface EventSource<T> {

    /**
     * Applies each command dispatched to the channel to [observer], once, while [owner] is at least
     * STARTED; commands dispatched in between wait until then.
     */
    fun observe(owner: LifecycleOwner, observer: T)
}
