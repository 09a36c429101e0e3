package app.viewext

import android.widget.TextView
import d.a_2

/**
 * Creates a new a_2 per call and passes the style resource through.
 */
fun TextView.applyStyleRes(styleRes: Int) {
    a_2(this).a(styleRes)
}
