/*
 * Holds one value and an AtomicBoolean; the first read flips the flag and receives the value.
 */
package com.jalsanix.utility.utils.android.mvvm

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot event: its content is handed out once, so a screen that collects the same stream
 * again (a new view, a configuration change) does not act on it twice.
 */
class Event<out T>(private val content: T) {

    /**
     * compareAndSet lets exactly one caller win, even when calls are concurrent. If T is nullable,
     * a null content looks the same as an event that was already handled.
     */
    private val handled = AtomicBoolean(false)

    /** The content the first time it is asked for; null after that. */
    fun getContentIfNotHandled(): T? = if (handled.compareAndSet(false, true)) content else null
}
