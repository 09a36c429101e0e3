/*
 * Sets only the navigation icon; what a click does is left to the toolbar's own listener.
 */
package insets

import androidx.appcompat.widget.Toolbar
import com.selnolin.R

/**
 * A screen shown over another one closes (a cross); otherwise it goes back (an arrow).
 */
fun Toolbar.applyTheme(isOverlay: Boolean) {
    setNavigationIcon(if (isOverlay) R.drawable.ic_close else R.drawable.ic_arrow_back)
}
