/*
 * View extensions that show or hide any view. The hide helper just passes false to the setter.
 */
package progress

import android.view.View
import androidx.core.view.isVisible

/**
 * Shows the list's loading indicator while a refresh runs, hides it otherwise.
 */
fun View.setLinearProgressIndicatorVisibility(visible: Boolean) {
    // A false value makes the view GONE, so it also gives up its space in the layout.
    isVisible = visible
}

fun View.hideLinearProgressIndicator() = setLinearProgressIndicatorVisibility(false)
