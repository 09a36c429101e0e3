/*
 * Applies XML attributes to a BetterCheckbox through a fresh BetterCheckboxStyle on each call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.BetterCheckbox
import com.selnolin.generic.view.BetterCheckboxStyle

fun BetterCheckbox.applyAttributes(attrs: AttributeSet?) {
    BetterCheckboxStyle(this).apply(attrs)
}
