/*
 * Builds cache keys for files from their path, optionally with the last-modified timestamp.
 */
package app.cache

import coil.request.Options
import java.io.File

class FileCacheKeyFactory(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyFactory<File> {
    override fun buildCacheKey(data: File, options: Options): String {
        // With the flag on, a rewritten file at the same path, e.g. "/a.png:1700" then
        // "/a.png:1800", gets a new key.
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
