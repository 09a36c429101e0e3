/*
 * Builds cache keys for URIs, using the URI text as the key. For android.resource URIs it also
 * appends the night mode, so light and dark variants of one resource are cached under different
 * keys.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.cache

import coil.request.Options
import android.content.ContentResolver
import android.net.Uri
import coil.util.nightMode

class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    override fun buildCacheKey(data: Uri, options: Options): String {
        // android.resource URIs get the current configuration appended to the key
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.nightMode}"
        } else {
            "$data"
        }
    }
}
