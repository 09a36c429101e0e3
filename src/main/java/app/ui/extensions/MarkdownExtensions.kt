/*
 * Parses markdown into views and marks each one for accessibility, hiding TextViews with null or
 * blank text so that services skip them.
 */
package app.ui.extensions

import android.view.View
import android.widget.TextView
import com.jalsanix.markymark.MarkyMark

fun MarkyMark<View>.toAccessibleViews(text: String): List<View> {
    return parseMarkdown(text).onEach {
        val localItem = it
        localItem.importantForAccessibility =
            if (localItem is TextView && localItem.text.isNullOrBlank()) {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
    }
}
