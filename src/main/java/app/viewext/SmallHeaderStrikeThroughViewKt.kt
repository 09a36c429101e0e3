package app.viewext

import android.util.AttributeSet
import com.jalsanix.dap.ui.generic.SmallHeaderStrikeThroughView
import generic.SmallHeaderStrikeThroughViewAttributes

/**
 * Builds a fresh attributes helper per call; a null attrs is passed on unchanged.
 */
fun SmallHeaderStrikeThroughView.applyAttributes(attrs: AttributeSet?) {
    SmallHeaderStrikeThroughViewAttributes(this).apply(attrs)
}
