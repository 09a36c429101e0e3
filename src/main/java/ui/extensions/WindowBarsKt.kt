/*
 * Sets whether status or navigation bar icons draw dark, for light bar backgrounds, through a
 * WindowInsetsControllerCompat built on the window's decor view.
 */
package ui.extensions

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

fun Window.setLightStatusBarIcons(darkIcons: Boolean) = WindowInsetsControllerCompat(this, decorView).setAppearanceLightStatusBars(darkIcons)

fun Window.setLightNavigationBarIcons(darkIcons: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = darkIcons
}
