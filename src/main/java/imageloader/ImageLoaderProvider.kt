package imageloader

import android.content.Context
import coil.ImageLoader

/**
 *  Provides a shared, lazily created image loader instance.
 */
object ImageLoaderProvider {

    private var imageLoader: ImageLoader? = null
    private var imageLoaderFactory: ImageLoaderFactory? = null

    // returns the cached instance or builds it on first use
    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        return imageLoader ?: buildImageLoader(context)
    }

    /**
     * getImageLoader reads the cache without the lock, so the cache is checked again here and the
     * loader is built at most once.
     */
    @Synchronized
    private fun buildImageLoader(context: Context): ImageLoader {

        imageLoader?.let { return it }
        val factory = imageLoaderFactory

        // factory first, then an application context that is a factory, then the default loader
        val instance = factory?.newImageLoader()
            ?: when (val app = context.applicationContext) {
                is ImageLoaderFactory -> app.newImageLoader()
                else -> ImageLoader(context)
            }

        // The factory is cleared once the loader exists, because it is never used again.
        imageLoaderFactory = null
        imageLoader = instance

        return instance
    }
}
