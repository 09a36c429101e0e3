/*
 * Holds dp values for the supporting text below a form input field: an upward offset, and top and
 * bottom padding.
 */
package dimens

import androidx.compose.ui.unit.dp

/** Sizes of the form input field's supporting text. */
object Dimens {
    /** How far the supporting text is moved up under a field without an error. */
    val inputFieldText = 4.dp
    val inputFieldPaddingTop = 4.dp
    val inputFieldPaddingBottom = 0.dp
}
