/*
 * Fades ViewPager2 pages by distance from center. Position 0 is opaque, ±0.5 gives alpha 0.5, and
 * pages beyond ±1 are fully transparent.
 */
package app.ui.bindings

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class FadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position >= -1 && position <= 1) {
            1 - abs(position)
        } else {
            0f
        }
    }
}
