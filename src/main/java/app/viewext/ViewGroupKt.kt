package app.viewext

import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroupStyleApplier

/**
 * Creates a new ViewGroupStyleApplier per call and passes the style resource through.
 */
fun ViewGroup.applyStyleRes(styleRes: Int) {
    ViewGroupStyleApplier(this).apply(styleRes)
}

fun ViewGroup.applyAttributes(attrs: AttributeSet?) {
    ViewGroupStyleApplier(this).apply(attrs)
}
