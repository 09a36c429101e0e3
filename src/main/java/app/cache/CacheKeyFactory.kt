/*
 * Defines how an image request's data of type T becomes a string cache key.
 */
package app.cache

import coil.request.Options

interface CacheKeyFactory<in T> {
    fun buildCacheKey(data: T, options: Options): String
}
