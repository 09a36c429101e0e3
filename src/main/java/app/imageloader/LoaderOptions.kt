/*
 * Immutable loader settings with defaults for file cache keys, network observing, cache headers,
 * decode parallelism of 4 and EXIF orientation.
 */
package app.imageloader

import coil.decode.ExifOrientationPolicy

class LoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val bitmapFactoryMaxParallelism: Int = 4,
    val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
)
