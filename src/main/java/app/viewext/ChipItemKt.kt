package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.ChipItem
import com.selnolin.generic.view.ChipItemAttributes

/**
 * Builds a fresh attributes helper per call and passes a null attrs on unchanged.
 */
fun ChipItem.applyAttributes(attrs: AttributeSet?) {
    ChipItemAttributes(this).applyAttributes(attrs)
}
