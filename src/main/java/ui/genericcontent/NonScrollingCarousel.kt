/*
 * Carousel that ignores requests to enable nested scrolling and always reports it as disabled.
 */
package ui.genericcontent

import android.content.Context
import com.airbnb.epoxy.Carousel

class NonScrollingCarousel(context: Context) : Carousel(context) {
    override fun setNestedScrollingEnabled(enabled: Boolean) {
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return false
    }
}
