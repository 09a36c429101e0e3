/*
 * Sets the text first, then hides the view when the text is null, empty or only whitespace.
 */
package accessibility

import android.view.View
import android.widget.TextView

/**
 * Shows [text] in this view, or hides the view (so screen readers skip it) when there is none.
 */
fun TextView.setTextOrHide(text: String?) {
    this.text = text
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}
