package app.viewext

import android.util.AttributeSet
import android.view.ViewGroup
import c.a_2

/**
 * Creates a new a_2 per call and passes the style resource through.
 */
fun ViewGroup.applyStyleRes(styleRes: Int) {
    a_2(this).a(styleRes)
}

fun ViewGroup.applyAttributes(attrs: AttributeSet?) {
    a_2(this).b(attrs)
}
