package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.ButtonSheet
import com.selnolin.generic.view.ButtonSheetAttributes

/**
 * Creates a new ButtonSheetAttributes per call and hands it the style resource.
 */
fun ButtonSheet.applyStyleRes(styleRes: Int) {
    ButtonSheetAttributes(this).applyStyleRes(styleRes)
}

/**
 * A null attrs is passed on unchanged to a new helper.
 */
fun ButtonSheet.applyAttributes(attrs: AttributeSet?) {
    ButtonSheetAttributes(this).applyAttributes(attrs)
}
