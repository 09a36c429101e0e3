/*
 * Builds android.resource URIs for drawable ids and reads the system bar heights from the
 * framework's dimension resources.
 */
package app.ui.extensions

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes

fun Resources.getResourceUri(@DrawableRes id: Int): Uri {
    return with(Uri.Builder()) {
        scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        authority(getResourcePackageName(id))
        appendPath(getResourceTypeName(id))
        appendPath(getResourceEntryName(id))
        build()
    }
}

val Resources.statusBarHeight: Int
    get() = getDimensionByName(name = "status_bar_height")

val Resources.navigationBarHeight: Int
    get() = getDimensionByName(name = "navigation_bar_height")

private fun Resources.getDimensionByName(name: String): Int {
    val id = getIdentifier(name, "dimen", "android")
    // getIdentifier returns 0 when the framework has no such dimension, so the height falls back
    // to 0.
    return if (id > 0) getDimensionPixelSize(id) else 0
}
