package events

import com.jalsanix.utility.utils.android.mvvm.Event
import kotlinx.coroutines.flow.Flow

/** The read side of an [EventChannel]'s values: each value wrapped as a one-shot [Event]. */
typealias EventFlow<T> = Flow<Event<T>>
