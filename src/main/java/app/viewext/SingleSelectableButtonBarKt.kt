/*
 * Applies XML attributes to a SingleSelectableButtonBar through a new
 * SingleSelectableButtonBarStyler per call.
 */
package app.viewext

import android.util.AttributeSet
import com.jalsanix.dap.ui.generic.SingleSelectableButtonBar
import image.glide.SingleSelectableButtonBarStyler

fun SingleSelectableButtonBar.applyAttributes(attrs: AttributeSet?) {
    SingleSelectableButtonBarStyler(this).apply(attrs)
}
