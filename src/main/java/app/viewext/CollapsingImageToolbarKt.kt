/*
 * Applies XML attributes to a CollapsingImageToolbar through a new CollapsingImageToolbarStyle per
 * call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.CollapsingImageToolbar
import com.selnolin.generic.view.CollapsingImageToolbarStyle

fun CollapsingImageToolbar.applyAttributes(attrs: AttributeSet?) {
    CollapsingImageToolbarStyle(this).apply(attrs)
}
