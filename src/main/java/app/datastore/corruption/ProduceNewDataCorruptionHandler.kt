/*
 * Handles a CorruptionException by returning the value that the given factory builds from that
 * exception, instead of rethrowing it.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler

class ProduceNewDataCorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
