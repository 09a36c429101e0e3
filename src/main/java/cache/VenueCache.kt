/*
 * Allows get and put from several threads at once. The Any bounds keep null keys and values out of
 * the map.
 */
package cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps loaded venues in memory by key for the life of the process.
 */
class VenueCache<K : Any, V : Any> {

    private val values = ConcurrentHashMap<K, V>()

    fun get(key: K): V? = values[key]

    fun put(key: K, value: V) {
        values[key] = value
    }
}
