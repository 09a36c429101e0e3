/*
 * Two unlimited channels buffer one-shot events: values for flow collectors, and commands to be
 * applied to a listener. trySend always finds room in an UNLIMITED channel unless the channel is
 * closed, so senders never suspend. Reading consumes the events, so two collectors split the
 * stream between them rather than each getting a copy.
 */
package events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalsanix.utility.utils.android.mvvm.Event
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One-shot events from a view model to its screen, in one of two styles: values ([send], read
 * through [asFlow]) or commands run on the screen's listener ([dispatchEvent], read through
 * [observe]). Nothing sent is lost while no one collects: it waits in the channel, and each
 * event reaches one collector once.
 */
class EventChannel<T> : EventSource<T> {

    private val values = Channel<T>(Channel.UNLIMITED)
    private val commands = Channel<T.() -> Unit>(Channel.UNLIMITED)

    fun send(value: T) {
        values.trySend(value)
    }

    fun dispatchEvent(command: T.() -> Unit) {
        commands.trySend(command)
    }

    fun asFlow(): EventFlow<T> = values.receiveAsFlow().map { Event(it) }

    override fun observe(owner: LifecycleOwner, observer: T) {
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this loop when the owner drops below STARTED and
            // relaunches it once the owner is STARTED again. Commands sent while the owner is
            // stopped wait in the channel and run on its return.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (command in commands) {
                    observer.command()
                }
            }
        }
    }
}
