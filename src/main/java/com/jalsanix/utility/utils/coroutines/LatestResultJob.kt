package com.jalsanix.utility.utils.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs block and returns it's result.
 *
 * The returned result can be different than block's result if [LatestResultJob.run] was invoked multiple times. In that
 * case the result will be the result of most recently run instance.
 */
class LatestResultJob<T> {
    private var currentJob: Deferred<T>? = null
    private val mutex = Mutex()

    suspend fun run(block: suspend () -> T): T = coroutineScope {
        val newDeferred = mutex.withLock {
            val oldJob = currentJob
            // Started lazily, so the block only begins once tryGettingResult awaits it, after the
            // previous job was cancelled.
            async(start = CoroutineStart.LAZY) {
                block()
            }.also {
                // Published before the old job is cancelled, so a caller still awaiting the old
                // job finds this one when its await throws.
                currentJob = it
                oldJob?.cancel()
            }
        }

        tryGettingResult(newDeferred)
    }

    private suspend fun tryGettingResult(deferred: Deferred<T>): T {
        var currentDeferred = deferred
        // Loops because the newer job may itself be replaced before it completes.
        while (true) {
            try {
                return currentDeferred.await()
            } catch (cancellationException: CancellationException) {
                val currentJob = currentJob
                // Cancellation counts as replacement only if a different job is now current;
                // otherwise it is rethrown.
                if (currentJob != null && currentJob != currentDeferred) {
                    // A new job is there - try getting result from that one instead
                    currentDeferred = currentJob
                } else {
                    // Real cancellation
                    throw cancellationException
                }
            }
        }
    }
}
