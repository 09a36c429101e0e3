/*
 * Applies XML attributes to a SmallHeaderStrikeThroughView through a new
 * SmallHeaderStrikeThroughStyler per call.
 */
package app.viewext

import android.util.AttributeSet
import com.jalsanix.dap.ui.generic.SmallHeaderStrikeThroughView
import image.glide.SmallHeaderStrikeThroughStyler

fun SmallHeaderStrikeThroughView.applyAttributes(attrs: AttributeSet?) {
    SmallHeaderStrikeThroughStyler(this).apply(attrs)
}
