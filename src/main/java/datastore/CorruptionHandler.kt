package datastore

import androidx.datastore.core.CorruptionException

/**
 * Handles a [CorruptionException] raised while reading the data.
 */
public interface CorruptionHandler<T> {
    /**
     * Handles the corruption. The return value is the new data.
     */
    public suspend fun handleCorruption(ex: CorruptionException): T
}
