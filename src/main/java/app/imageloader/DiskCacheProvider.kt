/*
 * Keeps one process-wide Coil DiskCache, built on first request inside an image_cache folder of
 * the context's cache directory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.imageloader

import android.content.Context
import coil.disk.DiskCache
import coil.util.safeCacheDir

object DiskCacheProvider {
    private var diskCache: DiskCache? = null

    @Synchronized
    fun getDiskCache(context: Context): DiskCache {
        // Only the first caller's context matters; later calls return the cached instance.
        if (diskCache == null) {
            val cacheDir = context.safeCacheDir.resolve("image_cache")
            diskCache = DiskCache.Builder()
                .directory(cacheDir)
                .build()
        }
        return diskCache!!
    }
}
