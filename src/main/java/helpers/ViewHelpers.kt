/*
 * Shorthands for the three visibility states, plus a store link that falls back to the web.
 */
package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

fun View.applyVisible() {
    visibility = View.VISIBLE
}

fun View.applyInvisible() {
    visibility = View.INVISIBLE
}

fun View.applyGone() {
    visibility = View.GONE
}

/**
 * Opens this app's page in the store app, or in the browser when no store app is installed.
 */
fun Activity.openAppStore() {
    // The market URI throws ActivityNotFoundException when no app handles it, and the https page
    // is then opened instead, for a browser to show.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (notFound: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}
