package app.viewext

import android.widget.TextView
import android.widget.TextViewStyleApplier

/**
 * Creates a new TextViewStyleApplier per call and passes the style resource through.
 */
fun TextView.applyStyleRes(styleRes: Int) {
    TextViewStyleApplier(this).apply(styleRes)
}
