package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.BetterCheckbox
import com.selnolin.generic.view.BetterCheckboxAttributes

/**
 * Builds a fresh attributes helper per call and passes a null attrs on unchanged.
 */
fun BetterCheckbox.applyAttributes(attrs: AttributeSet?) {
    BetterCheckboxAttributes(this).applyAttributes(attrs)
}
