package app.cache

import imagerequest.Options
import android.content.ContentResolver
import android.net.Uri
import app.imageloader.ImageUtils

class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    /**
     * Other URIs use only their string form, so differing options never split their cache entries.
     */
    override fun buildCacheKey(data: Uri, options: Options): String {
        // android.resource URIs get the current configuration appended to the key
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${ImageUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            "$data"
        }
    }
}
