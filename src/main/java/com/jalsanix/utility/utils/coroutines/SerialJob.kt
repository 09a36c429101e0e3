/*
 * Runs suspending blocks so that starting a new block cancels the previously stored one. Each call
 * launches its block with async, records it through a property whose change hook cancels the
 * replaced job, then awaits the result.
 */
package com.jalsanix.utility.utils.coroutines

import java.util.concurrent.CancellationException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Provides a way to serially execute jobs - upon executing the next job, the previous one is cancelled.
 */
class SerialJob(
    private val onCancel: ((CancellationException) -> Unit)? = null
) {

    private var job: Job? by JobObserver(null)

    suspend fun <R> runSerially(block: suspend () -> R): R? = coroutineScope {
        val newJob = async {
            block()
        }
        // Setting job fires JobObserver.afterChange, which cancels the previous call's job.
        job = newJob
        try {
            newJob.await()
        } catch (cancellationException: CancellationException) {
            // A superseded call ends here, returning null instead of rethrowing the cancellation.
            onCancel?.invoke(cancellationException)
            null
        }
    }

    private class JobObserver(
        initialValue: Job?
    ) : ObservableProperty<Job?>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Job?, newValue: Job?) {
            oldValue?.cancel()
        }
    }
}
