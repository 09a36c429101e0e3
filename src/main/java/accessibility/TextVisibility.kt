package accessibility

import android.view.View
import android.widget.TextView

/**
 * Shows the text, or hides the view (GONE, so screen readers skip it) when there is none.
 */
fun TextView.setTextOrHide(value: String?) {
    text = value
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}
