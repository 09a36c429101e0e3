/*
 * Builds a view intent for the address and starts it, logging rather than throwing when no app
 * handles it.
 */
package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens a web address or document link in the app that handles it (usually the browser).
 */
object UrlLauncher {

    fun launch(context: Context, url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application's, start the
        // activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (notFound: ActivityNotFoundException) {
            Timber.w(notFound, "No app opens $url")
        }
    }
}
