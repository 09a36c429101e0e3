/*
 * Applies XML attributes to a SmallHeaderView through a new SmallHeaderStyler.
 */
package app.viewext

import android.util.AttributeSet
import com.jalsanix.dap.ui.generic.SmallHeaderView
import image.glide.SmallHeaderStyler

fun SmallHeaderView.applyAttributes(attrs: AttributeSet?) {
    SmallHeaderStyler(this).apply(attrs)
}
