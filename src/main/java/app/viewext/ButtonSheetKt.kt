package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.ButtonSheet
import com.selnolin.generic.view.ButtonSheetStyle

/**
 * Creates a new ButtonSheetStyle per call and hands it the style resource.
 */
fun ButtonSheet.applyStyleRes(styleRes: Int) {
    ButtonSheetStyle(this).apply(styleRes)
}

/**
 * A null attrs is passed on unchanged to a new helper.
 */
fun ButtonSheet.applyAttributes(attrs: AttributeSet?) {
    ButtonSheetStyle(this).apply(attrs)
}
