package imageloader

import coil.ImageLoader

/**
 * A factory interface to create an [ImageLoader]. If the application context implements
 * this interface, [ImageLoaderProvider] uses it to set up the shared image loader.
 */
public interface ImageLoaderFactory {
    /**
     * Returns a new [ImageLoader] instance.
     */
    public fun newImageLoader(): ImageLoader
}
