/*
 * Wraps the URL in an ACTION_VIEW intent and hands it to startActivitySafely rather than to
 * startActivity directly.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.helpers.startActivitySafely

/** Opens [url] in the app that handles it (the browser for web links). */
fun Context.openUrl(url: String) {
    startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
