/*
 * Applies XML attributes to a SegmentedControl through a new SegmentedControlStyle each call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.SegmentedControl
import com.selnolin.generic.view.SegmentedControlStyle

fun SegmentedControl.applyAttributes(attrs: AttributeSet?) {
    SegmentedControlStyle(this).apply(attrs)
}
