/*
 * Applies XML attributes to a PagerIndicatorView through a new PagerIndicatorViewStyle each call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.PagerIndicatorView
import com.selnolin.generic.view.PagerIndicatorViewStyle

fun PagerIndicatorView.applyAttributes(attrs: AttributeSet?) {
    PagerIndicatorViewStyle(this).apply(attrs)
}
