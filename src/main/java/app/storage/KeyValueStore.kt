/*
 * Suspending lookups by key; only the long value may be absent.
 */
package app.storage

interface KeyValueStore {
    suspend fun getLong(key: String): Long?

    suspend fun getBoolean(key: String): Boolean
}
