package app.transition

import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

/**
 * A [Fade] that keeps its own list of [TransitionListener]s, updated atomically. Start, pause and
 * resume callbacks are forwarded to every listener in that list.
 */
class TransitionListenerSet(mode: Int) : Fade(mode) {

    /** The registered listeners */
    private val listeners = MutableStateFlow<List<TransitionListener>>(emptyList())

    /**
     * A listener that's attached to this transition so changes are propagated to each listener
     * in [listeners]
     */
    private val forwarder: TransitionListener = ListenerForwarder()

    /**
     * The forwarder is registered through super, so it never enters listeners. It is declared
     * above this block, so it is initialized before this runs.
     */
    init {
        super.addListener(forwarder)
    }

    override fun addListener(listener: TransitionListener): Transition {
        // updateAndGet may retry the lambda under contention, so the lambda must stay free of side
        // effects. Duplicates are kept, so a listener added twice is called twice.
        listeners.updateAndGet { current -> current.plus(listener) }
        return this
    }

    override fun removeListener(listener: TransitionListener): Transition {
        // minus removes only the first matching entry, so one removal undoes one addition.
        listeners.updateAndGet { it.minus(listener) }
        return this
    }

    /** A [TransitionListener] that forwards start, pause and resume calls to each listener in [listeners] */
    private inner class ListenerForwarder : TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            // The list is read once per callback. Listeners added or removed during the callback
            // take effect on the next one.
            listeners.value.forEach { it.onTransitionStart(transition) }
        }

        /**
         * End and cancel are forwarded to the listeners as well.
         */
        override fun onTransitionEnd(transition: Transition) {
            listeners.value.forEach { it.onTransitionEnd(transition) }
        }

        override fun onTransitionCancel(transition: Transition) {
            listeners.value.forEach { it.onTransitionCancel(transition) }
        }

        override fun onTransitionPause(transition: Transition) {
            listeners.value.forEach { it.onTransitionPause(transition) }
        }

        override fun onTransitionResume(transition: Transition) {
            listeners.value.forEach { it.onTransitionResume(transition) }
        }
    }
}
