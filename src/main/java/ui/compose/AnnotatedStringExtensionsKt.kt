package ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * Adds a new style range to the [AnnotatedString.Builder] when [start] is not negative.
 *
 * @param style The [SpanStyle] to be applied.
 * @param start The start index of the range to apply the style.
 * @param end The end index of the range to apply the style.
 */
public fun AnnotatedString.Builder.addStyleRange(style: SpanStyle, start: Int, end: Int) {
    // A negative start, such as a failed indexOf result, skips styling instead of throwing.
    if (start >= 0) {
        addStyle(style, start, end)
    }
}
