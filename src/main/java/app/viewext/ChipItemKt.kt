/*
 * Applies XML attributes to a ChipItem through a new ChipItemStyle.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.ChipItem
import com.selnolin.generic.view.ChipItemStyle

fun ChipItem.applyAttributes(attrs: AttributeSet?) {
    ChipItemStyle(this).apply(attrs)
}
