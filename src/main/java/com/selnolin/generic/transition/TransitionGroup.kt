/*
 * Replaces Visibility's listener handling with its own list. One dispatcher is registered with the
 * base class when the object is built. Every listener added afterwards is kept in a state flow and
 * receives each event the dispatcher relays.
 */
package com.selnolin.generic.transition

import androidx.transition.Transition
import androidx.transition.Visibility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps its own listener list and relays start, end, cancel, pause and resume to listeners added
 * through addListener.
 */
abstract class TransitionGroup : Visibility() {
    
    /**
     * The [Transition.TransitionListener]s registered on this transition.
     */
    private val listeners = MutableStateFlow<List<TransitionListener>>(emptyList())
    
    /**
     * Dispatcher listener to route events to downstream listeners.
     */
    private val dispatcher = ListenerDispatcher()

    /**
     * This calls super directly because the override below would put the dispatcher into its own
     * list, where it would never receive events. The dispatcher is declared above, so it is
     * already set at this point.
     */
    init {
        super.addListener(dispatcher)
    }
    
    override fun addListener(listener: TransitionListener): Transition {
        // update retries its lambda until the swap succeeds, so concurrent adds are not lost.
        // Adding the same listener twice makes it fire twice.
        listeners.update { currentList -> currentList + listener }
        return this
    }

    override fun removeListener(listener: TransitionListener): Transition {
        // Removes only the first matching entry.
        listeners.update { currentList -> currentList - listener }
        return this
    }
    
    private inner class ListenerDispatcher : TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            // Iterates a snapshot of the list, so listeners added or removed during dispatch take
            // effect from the next event.
            listeners.value.forEach { it.onTransitionStart(transition) }
        }
        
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
