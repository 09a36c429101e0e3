/*
 * Rethrows every CorruptionException unchanged, so corruption surfaces as an error and no
 * replacement value is produced.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler

class ThrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
