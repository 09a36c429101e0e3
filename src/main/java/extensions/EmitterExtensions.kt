/*
 * Skips signalling completion to a subscriber that has already disposed.
 */
package extensions

import io.reactivex.CompletableEmitter

/**
 * Completes the emitter unless its subscriber has gone.
 */
fun CompletableEmitter.completeIfNotDisposed() {
    if (!isDisposed) onComplete()
}
